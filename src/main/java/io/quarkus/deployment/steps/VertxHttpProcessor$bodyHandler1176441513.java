/*
 * Builds a VertxHttpRecorder from the HTTP build-time configuration and the runtime HTTP
 * configuration, asks it for a body handler, and stores that handler in the StartupContext under
 * "proxykey63" so later tasks can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1176441513 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        // Four slots cover the highest index written, which is 3. Index 0 holds the recorder, and
        // indices 2 and 3 hold the two configuration objects.
        Object[] slots = new Object[4];

        deploy_0(context, slots);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] slots) {

        slots[2] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        slots[3] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;

        HttpBuildTimeConfig arg0 = (HttpBuildTimeConfig) slots[2];
        HttpConfiguration arg1 = (HttpConfiguration) slots[3];
        // The recorder takes the runtime configuration wrapped in a RuntimeValue, while the
        // build-time configuration is passed unwrapped.
        RuntimeValue arg2 = new RuntimeValue(arg1);

        slots[0] = new VertxHttpRecorder(arg0, arg2);

        Object obj = ((VertxHttpRecorder) slots[0]).createBodyHandler();
        startupContext.putValue("proxykey63", obj);

    }

}
