/*
 * Configures Vert.x and then forces it to start. configureVertx receives the supplier under
 * "proxykey47", two empty HashMaps, NORMAL launch mode and the ShutdownContext. The result of
 * forceStart is stored as "proxykey97".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        Object[] slots = new Object[6];

        deploy_0(context, slots);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] slots) {

        slots[0] = new VertxRecorder();

        // Two separate empty maps, held in slots 3 and 5, go to the second and fifth parameters of
        // configureVertx.
        slots[2] = new HashMap();
        slots[3] = (HashMap) slots[2];

        slots[4] = new HashMap();
        slots[5] = (HashMap) slots[4];

        Object arg0 = startupContext.getValue("proxykey47");
        HashMap arg1 = (HashMap) slots[3];
        LaunchMode arg2 = LaunchMode.NORMAL;
        Object arg3 = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        HashMap arg4 = (HashMap) slots[5];

        ((VertxRecorder) slots[0]).configureVertx((Supplier) arg0, arg1, arg2, (ShutdownContext) arg3, arg4);

        // forceStart runs after configureVertx on the same recorder and fetches the "proxykey47"
        // supplier from the context again.
        Object obj = ((VertxRecorder) slots[0]).forceStart((Supplier) startupContext.getValue("proxykey47"));
        startupContext.putValue("proxykey97", obj);

    }

}
