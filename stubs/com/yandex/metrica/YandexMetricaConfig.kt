// Stand-in for the AppMetrica analytics SDK config: the served one rejects the app's placeholder key.
package com.yandex.metrica

class YandexMetricaConfig {
    class Builder {
        fun build() = YandexMetricaConfig()
    }

    companion object {
        /**
         * Key dropped unchecked here.
         */
        fun newConfigBuilder(apiKey: String) = Builder()
    }
}
