/*
 * Stores a fetched config on the owner, rebuilt through ConfigData.Builder; on error it falls back
 * to ConfigData.DEFAULT only when no config has been set yet.
 */
package app.log.sender;

import app.sdk.log.internal.sender.model.ConfigData;

class ConfigCallback implements ResultCallback<ConfigData> {

  final ClaimType owner;

  ConfigCallback(ClaimType owner) {
    this.owner = owner;
  }

  @Override public void onResult(ConfigData config) {
    owner.config = new ConfigData.Builder(config).build();
  }

  @Override public void onError(Throwable error) {
    if (owner.config == null) {
      owner.config = ConfigData.DEFAULT;
    }
  }
}
