/*
 * Static-init step that creates a new deployment, switches on registration of built-in providers,
 * names QuarkusInjectorFactory as the injector factory by class name, and passes the deployment to
 * the recorder's staticInit with the root path "/".
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import org.jboss.resteasy.spi.ResteasyDeployment;

/**
 * Starts the RESTEasy deployment at the root path. The service has no resource classes, so it holds
 * only RESTEasy's built-in providers.
 */
public class ResteasyStandaloneBuildStep$staticInit1960164713 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        this.deploy_0(context, new Object[3]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        // The recorder gets an empty RuntimeValue here; the boot step at start makes its own
        // recorder around the runtime HTTP configuration.
        array[0] = new ResteasyStandaloneRecorder(new RuntimeValue());
        array[2] = new QuarkusResteasyDeployment();
        ((ResteasyDeployment)array[2]).setRegisterBuiltin(true);
        ((ResteasyDeployment)array[2]).setInjectorFactoryClass(QuarkusInjectorFactory.class.getName());
        ((ResteasyStandaloneRecorder)array[0]).staticInit((ResteasyDeployment)array[2], "/");
    }
}
