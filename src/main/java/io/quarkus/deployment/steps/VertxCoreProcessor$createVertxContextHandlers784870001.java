/*
 * Creates the execution context handler and stores it under proxykey18.
 * ThreadPoolSetup.createExecutor reads that key as its ContextHandler, so this task must run
 * first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxContextHandlers784870001 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        this.deploy_0(context, new Object[2]);
    }
    
    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new VertxCoreRecorder();
        context.putValue("proxykey18", ((VertxCoreRecorder)array[0]).executionContextHandler());
    }
}
