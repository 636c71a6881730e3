/*
 * Static-init step that fills a map from policy name to policy supplier, then stores three results
 * under proxykey37, proxykey39 and proxykey41. Only build-time HTTP config is read here.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.PolicyConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.RolesAllowedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the authentication and authorization filters and the listener that loads the HTTP
 * permissions with the built-in policies and those named under quarkus.http.auth.policy.
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms1917014357 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        this.deploy_0(context, new Object[4]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        array[2] = Config.HttpBuildTimeConfig;
        // The recorder gets an empty RuntimeValue, unlike the start-time steps that wrap
        // Config.HttpConfiguration_2.
        array[0] = new HttpSecurityRecorder(new RuntimeValue(), (HttpBuildTimeConfig)array[2]);
        // Put order matters on duplicate names: HashMap.put overwrites, so a role policy named
        // permit with rolesAllowed [admin] replaces the built-in permit supplier.
        array[3] = new HashMap();
        ((Map)array[3]).put("deny", new SupplierImpl(new DenySecurityPolicy()));
        ((Map)array[3]).put("permit", new SupplierImpl(new PermitSecurityPolicy()));
        ((Map)array[3]).put("authenticated", new SupplierImpl(new AuthenticatedHttpSecurityPolicy()));
        // Each configured role policy becomes a roles-allowed policy; an empty rolePolicy map
        // leaves only the three built-ins.
        for (Map.Entry<String, PolicyConfig> e : ((HttpBuildTimeConfig)array[2]).auth.rolePolicy.entrySet()) {
            ((Map)array[3]).put(e.getKey(), new SupplierImpl(new RolesAllowedHttpSecurityPolicy(e.getValue().rolesAllowed)));
        }
        context.putValue("proxykey37", ((HttpSecurityRecorder)array[0]).authenticationMechanismHandler(((HttpBuildTimeConfig)array[2]).auth.proactive));
        context.putValue("proxykey39", ((HttpSecurityRecorder)array[0]).permissionCheckHandler());
        // initPermissions receives the finished map, so every put above must come first.
        context.putValue("proxykey41", ((HttpSecurityRecorder)array[0]).initPermissions((HttpBuildTimeConfig)array[2], (Map)array[3]));
    }
}
