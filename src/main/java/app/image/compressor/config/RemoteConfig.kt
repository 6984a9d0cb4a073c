/*
 * Wraps the default FirebaseRemoteConfig in a lazily built singleton. The first read of instance
 * creates it and starts setDefaultsAsync without waiting for that task to finish.
 */
package app.image.compressor.config

import com.draranor.image_compressor.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The remote values the app reads (min_app_version, rating_frequency). Until a fetch brings
 * others, they are the defaults in res/xml/remote_config_defaults.xml.
 */
class RemoteConfig private constructor() {
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        setDefaultsAsync(R.xml.remote_config_defaults)
    }

    companion object {
        val instance: RemoteConfig by lazy { RemoteConfig() }
    }
}
