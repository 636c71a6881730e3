/*
 * Static-init step that reads the I/O-thread detector stored under proxykey3, puts it in a
 * one-element list and passes that list to the blocking-operation recorder's control method.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        // The array only holds this step's locals; slot 1 is never written.
        this.deploy_0(context, new Object[3]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new BlockingOperationRecorder();
        array[2] = new ArrayList(1);
        ((List)array[2]).add(context.getValue("proxykey3"));
        ((BlockingOperationRecorder)array[0]).control((List)array[2]);
    }
}
