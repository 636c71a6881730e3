/*
 * Static-init step that builds the validator factory and stores it under proxykey82 for later
 * steps. Its inputs are two empty class sets, two fixed false flags, the shutdown context from the
 * startup context, and the locale and validator build-time config from generated Config.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig;
import io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder;
import io.quarkus.runtime.LocalesBuildTimeConfig;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.HashSet;
import java.util.Set;

public class HibernateValidatorProcessor$build1286014577 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateValidatorProcessor.build");
        this.deploy_0(context, new Object[6]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        array[4] = Config.LocalesBuildTimeConfig;
        array[5] = Config.HibernateValidatorBuildTimeConfig;
        array[0] = new HibernateValidatorRecorder();
        // No class of the service carries a constraint, so there is nothing to validate and no
        // built-in constraint in use.
        array[2] = new HashSet();
        array[3] = new HashSet();
        // The shutdown context is read by its fully qualified class name, not by a proxykey; the
        // two empty sets are separate objects.
        context.putValue("proxykey82", ((HibernateValidatorRecorder)array[0]).initializeValidatorFactory((Set)array[2], (Set)array[3],
                false, false, (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"),
                (LocalesBuildTimeConfig)array[4], (HibernateValidatorBuildTimeConfig)array[5]));
    }
}
