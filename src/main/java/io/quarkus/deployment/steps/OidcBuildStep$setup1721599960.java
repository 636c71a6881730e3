package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

/**
 * Creates the supplier of the OIDC tenant configuration, which reads the OIDC server's discovery
 * document and keys when a tenant is enabled.
 */
public class OidcBuildStep$setup1721599960 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        this.deploy_0(context, new Object[4]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        array[2] = Config.OidcConfig;
        array[3] = Config.TlsConfig;
        array[0] = new OidcRecorder();
        context.putValue("proxykey59", ((OidcRecorder)array[0]).setup((OidcConfig)array[2], (Supplier)context.getValue("proxykey47"), (TlsConfig)array[3]));
    }
}
