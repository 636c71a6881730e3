/*
 * Configures the Vert.x instance from VertxConfiguration, the shared executor under proxykey45 and
 * the shutdown context, and stores it under proxykey47. It then stores the main and boss suppliers
 * under proxykey50 and proxykey51. SyntheticBeansProcessor.initRuntime reads all three keys, so
 * this step must run before it and after ThreadPoolSetup.createExecutor.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        this.deploy_0(context, new Object[5]);
    }
    
    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new VertxCoreRecorder();
        array[2] = Config.VertxConfiguration;
        // The list passed as configureVertx's fourth argument is empty; nothing is added to it
        // here.
        array[3] = new ArrayList();
        array[4] = (List)array[3];
        context.putValue("proxykey47", ((VertxCoreRecorder)array[0]).configureVertx((VertxConfiguration)array[2], LaunchMode.NORMAL, (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), (List)array[4], (ExecutorService)context.getValue("proxykey45")));
        // mainSupplier and bossSupplier are called on the same recorder only after configureVertx
        // has run.
        context.putValue("proxykey50", ((VertxCoreRecorder)array[0]).mainSupplier());
        context.putValue("proxykey51", ((VertxCoreRecorder)array[0]).bossSupplier());
    }
}
