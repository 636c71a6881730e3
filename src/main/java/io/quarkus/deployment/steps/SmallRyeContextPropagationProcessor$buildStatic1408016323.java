/*
 * First static-init step: it loads every ThreadContextProvider and every ContextManagerExtension
 * that ServiceLoader finds through the thread context class loader, then passes the two lists to
 * the recorder's configureStaticInit.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

public class SmallRyeContextPropagationProcessor$buildStatic1408016323 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        this.deploy_0(context, new Object[4]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new SmallRyeContextPropagationRecorder();
        // The providers and extensions named in META-INF/services, one instance each.
        array[2] = new ArrayList();
        // forEach instantiates providers lazily as it iterates. A provider that cannot be found or
        // created raises ServiceConfigurationError, which leaves the step. No providers gives an
        // empty list.
        ServiceLoader.load(ThreadContextProvider.class).forEach(((List)array[2])::add);
        array[3] = new ArrayList();
        ServiceLoader.load(ContextManagerExtension.class).forEach(((List)array[3])::add);
        ((SmallRyeContextPropagationRecorder)array[0]).configureStaticInit((List)array[2], (List)array[3]);
    }
}
