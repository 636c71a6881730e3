/*
 * Static-init step that stores under proxykey23 the RESTEasy config support supplier built with
 * the JSON flag false. ApplicationImpl runs it before the validator factory step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class HibernateValidatorProcessor$registerAdditionalBeans1556736455 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateValidatorProcessor.registerAdditionalBeans");
        this.deploy_0(context, new Object[1]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new HibernateValidatorRecorder();
        // JSON is not the default media type: no RESTEasy JSON provider is present.
        context.putValue("proxykey23", ((HibernateValidatorRecorder)array[0]).resteasyConfigSupportSupplier(false));
    }
}
