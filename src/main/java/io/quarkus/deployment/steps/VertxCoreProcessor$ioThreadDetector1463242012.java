/*
 * Static-init step that gets the I/O-thread detector from the Vert.x core recorder and stores it
 * under proxykey3. ApplicationImpl deploys it immediately before the blocking-operation step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector1463242012 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        this.deploy_0(context, new Object[2]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new VertxCoreRecorder();
        // Read by BlockingOperationControlBuildStep.blockingOP.
        context.putValue("proxykey3", ((VertxCoreRecorder)array[0]).detector());
    }
}
