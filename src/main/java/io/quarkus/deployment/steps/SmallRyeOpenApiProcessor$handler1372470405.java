/*
 * Start-time step that stores under proxykey68 a security filter supplier built from a null
 * filter, and under proxykey70 the OpenAPI document handler built from the runtime OpenAPI config.
 * The recorder wraps the runtime HTTP configuration.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;

import org.eclipse.microprofile.openapi.OASFilter;

public class SmallRyeOpenApiProcessor$handler1372470405 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        this.deploy_0(context, new Object[3]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        array[2] = Config.OpenApiRuntimeConfig;
        array[0] = new OpenApiRecorder(new RuntimeValue(Config.HttpConfiguration_2));
        // No endpoint is secured by annotation, so no security filter is added to the document.
        context.putValue("proxykey68", ((OpenApiRecorder)array[0]).autoSecurityFilterSupplier((OASFilter)null));
        // Both results come from the same recorder instance, and the filter supplier is stored
        // first.
        context.putValue("proxykey70", ((OpenApiRecorder)array[0]).handler((OpenApiRuntimeConfig)array[2]));
    }
}
