/*
 * Creates a thread factory for LaunchMode.NORMAL and stores it under proxykey31.
 * ThreadPoolSetup.createExecutor reads that key and casts it to ThreadFactory when it builds the
 * executor, so this task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        this.deploy_0(context, new Object[2]);
    }
    
    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new VertxCoreRecorder();
        context.putValue("proxykey31", ((VertxCoreRecorder)array[0]).createThreadFactory(LaunchMode.NORMAL));
    }
}
