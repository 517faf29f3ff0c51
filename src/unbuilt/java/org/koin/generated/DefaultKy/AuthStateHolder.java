/*
 * Keeps the config model in memory for its owner and logs every read and write under CONFIG_RAM.
 * It also holds a loading flag flow that starts false and a public job field.
 */
package org.koin.generated.DefaultKy;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.sync.MutexKt;

public final class AuthStateHolder implements DependencyB {
   public Job job;
   public final ContainerDependency owner;
   public ConfigModel config;
   public final MutableStateFlow<Boolean> loadingFlow;
   public final StateFlow<Boolean> loadingState;

   public AuthStateHolder(ContainerDependency provider) {
      this.owner = provider;
      MutexKt.b(false, 1, null);
      StateFlowKt.a(this.config = new ConfigModel());
      // loadingState is built from this flow on the next line, so this flow must be assigned
      // first.
      this.loadingFlow = StateFlowKt.a(Boolean.FALSE);
      this.loadingState = FlowKt.b(this.loadingFlow);
   }

   public final void setConfig(ConfigModel value) {
      DiLogger.log$default("CONFIG_RAM", "Сохранен - " + value, false, 12);
      this.config = value;
   }

   public final Job getJob() {
      return this.job;
   }

   /**
    * Logs on every call, so frequent reads fill the log.
    */
   public final ConfigModel getConfig() {
      DiLogger.log$default("CONFIG_RAM", "Запрошен - " + this.config, false, 12);
      return this.config;
   }
}
