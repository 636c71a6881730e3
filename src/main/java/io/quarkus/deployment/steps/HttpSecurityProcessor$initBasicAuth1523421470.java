/*
 * Start-time step that builds an HTTP security recorder from the runtime HTTP configuration and
 * the build-time HTTP config, and stores the basic-auth setup it returns under proxykey27.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$initBasicAuth1523421470 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        this.deploy_0(context, new Object[3]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        array[2] = Config.HttpBuildTimeConfig;
        array[0] = new HttpSecurityRecorder(new RuntimeValue(Config.HttpConfiguration_2), (HttpBuildTimeConfig)array[2]);
        // The one build-time config object goes both to the constructor and to setupBasicAuth.
        context.putValue("proxykey27", ((HttpSecurityRecorder)array[0]).setupBasicAuth((HttpBuildTimeConfig)array[2]));
    }
}
