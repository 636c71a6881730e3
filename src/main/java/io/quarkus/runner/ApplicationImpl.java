/*
 * Every step in both phases receives one shared StartupContext, so a value one step puts under a
 * proxykey can be read by any later step. The static block records that static init started,
 * ensures the generated config is initialized, then deploys its steps. doStart records the main
 * start, stores the command-line arguments, reads the runtime config, deploys the run-time steps
 * and prints the startup time. doStop closes the shared context and prints the stop time.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Runs the startup steps: the static-init steps once when the class loads, the run-time steps on
 * start, each after every step whose value it reads.
 */
public class ApplicationImpl extends Application {

    /**
     * Declared above the static block, because static initializers run in textual order; this
     * makes the context non-null when the block calls deploy.
     */
    static final StartupContext STARTUP_CONTEXT = new StartupContext();

    static {
        Timing.staticInitStarted(false);
        Config.ensureInitialized();
        // The order follows the proxykeys; for example, the ioThreadDetector step puts proxykey3
        // before the blockingOP step reads it.
        deploy(new SmallRyeContextPropagationProcessor$buildStatic1408016323(),
                new HibernateValidatorProcessor$registerAdditionalBeans1556736455(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms1917014357(),
                new HibernateValidatorProcessor$build1286014577(),
                new SecurityProcessor$gatherSecurityChecks364299317(),
                new ArcProcessor$generateResources1025303321(),
                new SmallRyeOpenApiProcessor$classLoaderHack1558305429(),
                new ResteasyStandaloneBuildStep$staticInit1960164713(),
                new VertxCoreProcessor$ioThreadDetector1463242012(),
                new BlockingOperationControlBuildStep$blockingOP558072755());
    }

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Runs the steps one at a time, in argument order, on the shared context. An exception from
     * one step stops the remaining steps.
     */
    private static void deploy(StartupTask... steps) {
        for (StartupTask step : steps) {
            step.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStart(String[] args) {
        Timing.mainStarted();
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // Must come before the steps, which read runtime objects such as Config.LogConfig.
        Config.readConfig();
        // Order again follows the keys: OidcBuildStep.addDefaultCacheBean stores proxykey57 before
        // SyntheticBeansProcessor.initRuntime reads it, and ResteasyStandaloneBuildStep.boot
        // stores proxykey115 before VertxHttpProcessor.initializeRouter.
        deploy(new LoggingResourceProcessor$setupLoggingRuntimeInit1219471613(),
                new ConfigBuildStep$validateConfigValues1665125174(),
                new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                new VertxCoreProcessor$createVertxContextHandlers784870001(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new VertxCoreProcessor$build1776260624(),
                new VertxProcessor$build609260703(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new HttpSecurityProcessor$initBasicAuth1523421470(),
                new OidcBuildStep$addDefaultCacheBean1133358104(),
                new OidcBuildStep$setup1721599960(),
                new SmallRyeOpenApiProcessor$handler1372470405(),
                new SyntheticBeansProcessor$initRuntime975230615(),
                new VertxHttpProcessor$bodyHandler1176441513(),
                new VertxHttpProcessor$cors1355075351(),
                new StaticResourcesProcessor$runtimeInit1493424519(),
                new ResteasyStandaloneBuildStep$boot1187461532(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new VertxHttpProcessor$finalizeRouter1136011590(),
                new ShutdownListenerBuildStep$setupShutdown1209845420(),
                new VertxHttpProcessor$openSocket1866188241());
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.7.6.Final", "cdi, hibernate-validator, oidc, resteasy, security, "
                + "smallrye-context-propagation, smallrye-health, smallrye-openapi, vertx", "prod", false, false);
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
        Timing.printStopTime(getName(), false);
    }

    @Override
    public String getName() {
        return "explainability-service";
    }
}
