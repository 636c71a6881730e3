/*
 * Starts the ArC bean container at application startup and stores it, with the result of
 * bean-container initialisation, in the shared StartupContext. The ShutdownContext and the values
 * under "proxykey41" and "proxykey82" are read from that context, so whichever step stores them
 * has to run before this one. Any throwable is rethrown unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArcProcessor$generateResources1025303321 implements StartupTask {

   // Rethrows any throwable, checked or not, without wrapping it.
   private static RuntimeException sneakyThrow( Throwable t ) {
      if ( t == null ) throw new NullPointerException();
      // The RuntimeException return type lets callers write "throw sneakyThrow(t)", which the
      // compiler accepts as the end of a branch, although sneakyThrow0 never returns.
      return ArcProcessor$generateResources1025303321.<RuntimeException> sneakyThrow0(t);
   }

   private static <T extends Throwable> T sneakyThrow0( Throwable t ) throws T {
      // The cast to T is unchecked and erased, so no ClassCastException occurs and checked
      // exceptions escape without a throws clause.
      throw (T) t;
   }

   public void deploy( StartupContext startupContext) {
      startupContext.setCurrentBuildStepName("ArcProcessor.generateResources");
      deploy_0(startupContext, new Object[4]);
   }

   public void deploy_0( StartupContext startupContext, Object[] resultArray) {
      try {
         resultArray[0] = new ArcRecorder();
         ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
         ArcContainer arcContainer = ((ArcRecorder) resultArray[0]).getContainer(shutdownContext);
         // The container is published under this key so later steps can find it, and it is read
         // back from the same key below.
         startupContext.putValue("proxykey103", arcContainer);
         resultArray[2] = new ArrayList(2);
         Collection list = (Collection) resultArray[2];
         // The list order is fixed: the "proxykey41" value first, then the "proxykey82" value.
         list.add(startupContext.getValue("proxykey41"));
         list.add(startupContext.getValue("proxykey82"));
         resultArray[3] = list;
         ArcContainer container = (ArcContainer) startupContext.getValue("proxykey103");
         startupContext.putValue("proxykey105", ((ArcRecorder) resultArray[0]).initBeanContainer(container, (List) resultArray[3]));
      } catch (Throwable throwable) {
         // No wrapping takes place, so the caller gets the original exception type and stack
         // trace.
         throw ArcProcessor$generateResources1025303321.sneakyThrow(throwable);
      } 
   } 
}
