/*
 * Creates a shutdown recorder from the ShutdownConfig static field and gives it a two-element
 * listener list. A new ShutdownReadinessListener goes first, then whatever another step stored
 * under proxykey119, so that key must be set before this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        this.deploy_0(context, new Object[7]);
    }
    
    public void deploy_0(final StartupContext context, final Object[] array) {
        array[6] = Config.ShutdownConfig;
        array[0] = new ShutdownRecorder((ShutdownConfig)array[6]);
        // The capacity of 2 matches the two listeners added; the order of the add calls sets the
        // order of the list.
        array[4] = new ArrayList(2);
        array[2] = new ShutdownReadinessListener();
        array[3] = (ShutdownReadinessListener)array[2];
        ((List)array[4]).add((ShutdownReadinessListener)array[3]);
        ((List)array[4]).add(context.getValue("proxykey119"));
        array[5] = (List)array[4];
        ((ShutdownRecorder)array[0]).setListeners((List)array[5]);
    }
}
