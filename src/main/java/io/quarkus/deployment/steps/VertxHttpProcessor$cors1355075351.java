/*
 * Creates a CORSRecorder from the runtime HTTP configuration and stores the handler returned by
 * corsHandler() under "proxykey29". The finalizeRouter task reads it there as the handler of its
 * priority-300 filter.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1355075351 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        Object[] slots = new Object[3];

        deploy_0(context, slots);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] slots) {

        // This step needs only the runtime configuration, with no build-time config and no
        // RuntimeValue wrapping.
        slots[2] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;

        HttpConfiguration arg0 = (HttpConfiguration) slots[2];

        slots[0] = new CORSRecorder(arg0);

        Object obj = ((CORSRecorder) slots[0]).corsHandler();
        startupContext.putValue("proxykey29", obj);

    }

}
