/*
 * Start-time step that builds the OIDC token cache from the OIDC config and the supplier stored
 * under proxykey47, then stores the cache under proxykey57. The step that puts proxykey47 has to
 * run earlier, and OidcBuildStep.setup reads the same key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1133358104 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        this.deploy_0(context, new Object[3]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        array[2] = Config.OidcConfig;
        array[0] = new OidcRecorder();
        // The token introspection and user info cache, read by SyntheticBeansProcessor.initRuntime.
        context.putValue("proxykey57", ((OidcRecorder)array[0]).setupTokenCache((OidcConfig)array[2], (Supplier)context.getValue("proxykey47")));
    }
}
