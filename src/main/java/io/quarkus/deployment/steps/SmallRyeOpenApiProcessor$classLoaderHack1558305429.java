/*
 * Creates an OpenApiRecorder around a new empty RuntimeValue and calls classLoaderHack on it. This
 * task reads nothing from the StartupContext and stores nothing in it, so it has no ordering tie
 * to the other steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;

public class SmallRyeOpenApiProcessor$classLoaderHack1558305429 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.classLoaderHack");
        this.deploy_0(context, new Object[2]);
    }
    
    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new OpenApiRecorder(new RuntimeValue());
        ((OpenApiRecorder)array[0]).classLoaderHack();
    }
}
