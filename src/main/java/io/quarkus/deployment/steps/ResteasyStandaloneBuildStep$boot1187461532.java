/*
 * Start-time step that builds the Vert.x request handler for RESTEasy from the supplier under
 * proxykey47, the executor under proxykey45 and the RESTEasy Vert.x config, and stores it under
 * proxykey115. It then starts the recorder with the shutdown context, so the handler is already
 * stored before start runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1187461532 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        this.deploy_0(context, new Object[3]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        array[2] = Config.ResteasyVertxConfig;
        // This recorder wraps the runtime HTTP configuration, whereas the static-init step gave
        // its own recorder an empty RuntimeValue.
        array[0] = new ResteasyStandaloneRecorder(new RuntimeValue(Config.HttpConfiguration_2));
        // The handler serves both REST routes that VertxHttpProcessor.initializeRouter adds.
        context.putValue("proxykey115", ((ResteasyStandaloneRecorder)array[0]).vertxRequestHandler((Supplier)context.getValue("proxykey47"),
                (Executor)context.getValue("proxykey45"), (ResteasyVertxConfig)array[2]));
        ((ResteasyStandaloneRecorder)array[0]).start((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), false);
    }
}
