// Stand-in for the AppMetrica analytics SDK config: the served one rejects the app's placeholder key.
package com.yandex.metrica

class YandexMetricaConfig(val apiKey: String) {
    class Builder(private val apiKey: String) {
        fun build() = YandexMetricaConfig(apiKey)
    }

    companion object {
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}
