/*
 * Builds validation metadata for ten configuration properties and passes them as one set to
 * ConfigRecorder.validateConfigProperties. Each metadata entry holds a property name, a type name,
 * an empty list and a default value as text; one default is null. deploy_0 works through a 24-slot
 * scratch array. Each entry is written to an even slot and referenced again from the next odd
 * slot, and only the odd slots are added to the set. Apart from the build step name, nothing is
 * read from or stored into the StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ConfigBuildStep$validateConfigValues1665125174 implements StartupTask {

   public void deploy( StartupContext startupContext) {
      startupContext.setCurrentBuildStepName("ConfigBuildStep.validateConfigValues");
      // Slot 0 holds the recorder, slots 2 to 21 hold the metadata pairs, and slots 22 and 23 hold
      // the set; slot 1 is never written.
      deploy_0(startupContext, new Object[24]);
   }

   public void deploy_0( StartupContext startupContext, Object[] resultArray) {
      resultArray[0] = new ConfigRecorder();
      // A HashSet does not promise any iteration order, so the properties may be validated in an
      // order other than the order in which they are added below.
      resultArray[22] = new HashSet();
      // Defaults are passed as strings whatever the declared type, for example "10" for this
      // java.lang.Integer property.
      resultArray[2] = new ConfigRecorder.ConfigValidationMetadata("trusty.explainability.recordedPredictions", "java.lang.Integer", Collections.emptyList(), "10");
      // The cast only copies the same reference into the odd slot; no new object is created.
      resultArray[3] = (ConfigRecorder.ConfigValidationMetadata) resultArray[2];
      resultArray[4] = new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.timeout.seconds", "int", Collections.emptyList(), "60");
      resultArray[5] = (ConfigRecorder.ConfigValidationMetadata) resultArray[4];
      resultArray[6] = new ConfigRecorder.ConfigValidationMetadata("trusty.explainability.numberOfPerturbations", "java.lang.Integer", Collections.emptyList(), "1");
      resultArray[7] = (ConfigRecorder.ConfigValidationMetadata) resultArray[6];
      resultArray[8] = new ConfigRecorder.ConfigValidationMetadata("trusty.explainability.counterfactuals.goalThreshold", "java.lang.Double", Collections.emptyList(), "0.01");
      resultArray[9] = (ConfigRecorder.ConfigValidationMetadata) resultArray[8];
      resultArray[10] = new ConfigRecorder.ConfigValidationMetadata("mp.messaging.incoming.trusty-explainability-request.throttled.unprocessed-record-max-age.ms", "java.lang.Long", Collections.emptyList(), "60000");
      resultArray[11] = (ConfigRecorder.ConfigValidationMetadata) resultArray[10];
      resultArray[12] = new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.uncheckedExceptionDataStyle", "java.lang.String", Collections.emptyList(), "rootCause");
      resultArray[13] = (ConfigRecorder.ConfigValidationMetadata) resultArray[12];
      resultArray[14] = new ConfigRecorder.ConfigValidationMetadata("trusty.explainability.numberOfSamples", "java.lang.Integer", Collections.emptyList(), "100");
      resultArray[15] = (ConfigRecorder.ConfigValidationMetadata) resultArray[14];
      resultArray[16] = new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.emptyChecksOutcome", "java.lang.String", Collections.emptyList(), "UP");
      resultArray[17] = (ConfigRecorder.ConfigValidationMetadata) resultArray[16];
      // This is the only entry with a null default, so this boolean property carries no default
      // value.
      resultArray[18] = new ConfigRecorder.ConfigValidationMetadata("quarkus.http.proxy.enable-forwarded-prefix", "boolean", Collections.emptyList(), null);
      resultArray[19] = (ConfigRecorder.ConfigValidationMetadata) resultArray[18];
      resultArray[20] = new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.context.propagation", "boolean", Collections.emptyList(), "false");
      resultArray[21] = (ConfigRecorder.ConfigValidationMetadata) resultArray[20];
      // This reference points to the same set as slot 22, so adding through it fills that set.
      Collection properties = (Collection) resultArray[22];
      // If two metadata objects compared equal, the set would keep only one of them.
      properties.add(resultArray[3]);
      properties.add(resultArray[5]);
      properties.add(resultArray[7]);
      properties.add(resultArray[9]);
      properties.add(resultArray[11]);
      properties.add(resultArray[13]);
      properties.add(resultArray[15]);
      properties.add(resultArray[17]);
      properties.add(resultArray[19]);
      properties.add(resultArray[21]);
      // Slot 23 now refers to the same set that goes to the recorder next. Nothing here catches
      // exceptions, so anything the recorder throws reaches the caller of deploy.
      resultArray[23] = properties;
      ((ConfigRecorder) resultArray[0]).validateConfigProperties((Set) resultArray[23]);
   } 
}
