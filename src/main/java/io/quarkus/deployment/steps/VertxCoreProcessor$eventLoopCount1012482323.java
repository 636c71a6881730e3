/*
 * Works out the event loop thread count from VertxConfiguration and stores it under proxykey16 in
 * the StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        this.deploy_0(context, new Object[3]);
    }
    
    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new VertxCoreRecorder();
        // Reads the same static configuration field that VertxCoreProcessor.build passes to
        // configureVertx.
        array[2] = Config.VertxConfiguration;
        context.putValue("proxykey16", ((VertxCoreRecorder)array[0]).calculateEventLoopThreads((VertxConfiguration)array[2]));
    }
}
