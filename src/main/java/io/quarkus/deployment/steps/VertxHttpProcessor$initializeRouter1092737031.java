package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Forty slots: index 0 holds the recorder, 2 to 37 hold each route and handler as
        // object-and-cast pairs, and 38 and 39 hold the configs.
        Object[] slots = new Object[40];

        deploy_0(context, slots);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] slots) {

        slots[38] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        slots[39] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;

        HttpBuildTimeConfig arg0 = (HttpBuildTimeConfig) slots[38];
        HttpConfiguration arg1 = (HttpConfiguration) slots[39];
        RuntimeValue arg2 = new RuntimeValue(arg1);

        slots[0] = new VertxHttpRecorder(arg0, arg2);

        // The supplier comes from the same key that preinitializeRouter uses for its own
        // initializeRouter call.
        Object arg3 = startupContext.getValue("proxykey47");

        Object obj = ((VertxHttpRecorder) slots[0]).initializeRouter((Supplier) arg3);
        // The new router is stored in the context and then read back for each addRoute call. All
        // ten health and OpenAPI routes therefore land on this router, not on the one under
        // "proxykey62".
        startupContext.putValue("proxykey117", obj);

        // Each route gets a fresh BasicRoute with only its path set. Here slots 2 and 3 hold the
        // route and slots 4 and 5 hold its handler, and the later routes continue in steps of
        // four.
        slots[2] = new BasicRoute();

        ((BasicRoute) slots[2]).setPath("/health");
        slots[3] = ((BasicRoute) slots[2]);

        // Each health endpoint gets its own newly constructed handler instance; none is shared.
        slots[4] = new SmallRyeHealthHandler();

        slots[5] = (SmallRyeHealthHandler) slots[4];

        Object arg6 = startupContext.getValue("proxykey117");
        BasicRoute arg7 = (BasicRoute) slots[3];
        SmallRyeHealthHandler arg8 = (SmallRyeHealthHandler) slots[5];
        // All six health routes are registered as BLOCKING.
        HandlerType arg9 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) arg6, arg7, arg8, arg9);

        slots[6] = new BasicRoute();

        ((BasicRoute) slots[6]).setPath("/health/live");
        slots[7] = ((BasicRoute) slots[6]);

        slots[8] = new SmallRyeLivenessHandler();

        slots[9] = (SmallRyeLivenessHandler) slots[8];

        Object arg10 = startupContext.getValue("proxykey117");
        BasicRoute arg11 = (BasicRoute) slots[7];
        SmallRyeLivenessHandler arg12 = (SmallRyeLivenessHandler) slots[9];
        HandlerType arg13 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) arg10, arg11, arg12, arg13);

        slots[10] = new BasicRoute();

        ((BasicRoute) slots[10]).setPath("/health/ready");
        slots[11] = ((BasicRoute) slots[10]);

        slots[12] = new SmallRyeReadinessHandler();

        slots[13] = (SmallRyeReadinessHandler) slots[12];

        Object arg14 = startupContext.getValue("proxykey117");
        BasicRoute arg15 = (BasicRoute) slots[11];
        SmallRyeReadinessHandler arg16 = (SmallRyeReadinessHandler) slots[13];
        HandlerType arg17 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) arg14, arg15, arg16, arg17);

        slots[14] = new BasicRoute();

        ((BasicRoute) slots[14]).setPath("/health/group");
        slots[15] = ((BasicRoute) slots[14]);

        slots[16] = new SmallRyeHealthGroupHandler();

        slots[17] = (SmallRyeHealthGroupHandler) slots[16];

        Object arg18 = startupContext.getValue("proxykey117");
        BasicRoute arg19 = (BasicRoute) slots[15];
        SmallRyeHealthGroupHandler arg20 = (SmallRyeHealthGroupHandler) slots[17];
        HandlerType arg21 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) arg18, arg19, arg20, arg21);

        slots[18] = new BasicRoute();

        ((BasicRoute) slots[18]).setPath("/health/well");
        slots[19] = ((BasicRoute) slots[18]);

        slots[20] = new SmallRyeWellnessHandler();

        slots[21] = (SmallRyeWellnessHandler) slots[20];

        Object arg22 = startupContext.getValue("proxykey117");
        BasicRoute arg23 = (BasicRoute) slots[19];
        SmallRyeWellnessHandler arg24 = (SmallRyeWellnessHandler) slots[21];
        HandlerType arg25 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) arg22, arg23, arg24, arg25);

        slots[22] = new BasicRoute();

        ((BasicRoute) slots[22]).setPath("/health/started");
        slots[23] = ((BasicRoute) slots[22]);

        slots[24] = new SmallRyeStartupHandler();

        slots[25] = (SmallRyeStartupHandler) slots[24];

        Object arg26 = startupContext.getValue("proxykey117");
        BasicRoute arg27 = (BasicRoute) slots[23];
        SmallRyeStartupHandler arg28 = (SmallRyeStartupHandler) slots[25];
        HandlerType arg29 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) arg26, arg27, arg28, arg29);

        // The OpenAPI routes take their handler from the context instead of constructing one. The
        // value under "proxykey70" must therefore be a Vert.x Handler, or the cast before addRoute
        // throws ClassCastException.
        slots[26] = new BasicRoute();

        ((BasicRoute) slots[26]).setPath("/openapi");
        slots[27] = ((BasicRoute) slots[26]);

        Object arg30 = startupContext.getValue("proxykey117");
        BasicRoute arg31 = (BasicRoute) slots[27];
        Object arg32 = startupContext.getValue("proxykey70");
        // The bare "/openapi" path is BLOCKING, while the .json, .yaml and .yml variants below use
        // NORMAL. All four share the "proxykey70" handler.
        HandlerType arg33 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) arg30, arg31, (Handler) arg32, arg33);

        slots[28] = new BasicRoute();

        ((BasicRoute) slots[28]).setPath("/openapi.json");
        slots[29] = ((BasicRoute) slots[28]);

        Object arg34 = startupContext.getValue("proxykey117");
        BasicRoute arg35 = (BasicRoute) slots[29];
        Object arg36 = startupContext.getValue("proxykey70");
        HandlerType arg37 = HandlerType.NORMAL;

        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) arg34, arg35, (Handler) arg36, arg37);

        slots[30] = new BasicRoute();

        ((BasicRoute) slots[30]).setPath("/openapi.yaml");
        slots[31] = ((BasicRoute) slots[30]);

        Object arg38 = startupContext.getValue("proxykey117");
        BasicRoute arg39 = (BasicRoute) slots[31];
        Object arg40 = startupContext.getValue("proxykey70");
        HandlerType arg41 = HandlerType.NORMAL;

        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) arg38, arg39, (Handler) arg40, arg41);

        slots[32] = new BasicRoute();

        ((BasicRoute) slots[32]).setPath("/openapi.yml");
        slots[33] = ((BasicRoute) slots[32]);

        Object arg42 = startupContext.getValue("proxykey117");
        BasicRoute arg43 = (BasicRoute) slots[33];
        Object arg44 = startupContext.getValue("proxykey70");
        HandlerType arg45 = HandlerType.NORMAL;

        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) arg42, arg43, (Handler) arg44, arg45);

        slots[34] = new BasicRoute();

        ((BasicRoute) slots[34]).setPath("/");
        ((BasicRoute) slots[34]).setOrder(10001);
        slots[35] = ((BasicRoute) slots[34]);

        Object arg46 = startupContext.getValue("proxykey62");
        BasicRoute arg47 = (BasicRoute) slots[35];
        Object arg48 = startupContext.getValue("proxykey115");
        HandlerType arg49 = HandlerType.NORMAL;

        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) arg46, arg47, (Handler) arg48, arg49);

        slots[36] = new BasicRoute();

        ((BasicRoute) slots[36]).setPath("/*");
        ((BasicRoute) slots[36]).setOrder(10001);
        slots[37] = ((BasicRoute) slots[36]);

        Object arg50 = startupContext.getValue("proxykey62");
        BasicRoute arg51 = (BasicRoute) slots[37];
        Object arg52 = startupContext.getValue("proxykey115");
        HandlerType arg53 = HandlerType.NORMAL;

        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) arg50, arg51, (Handler) arg52, arg53);

    }

}
