/*
 * Picks the backend server to use. getSERVER reads the environment held by the global model and
 * maps it to a Server constant, and it falls back to prod when there is no environment or no
 * match. getENVIRONMENT always reports Production.
 */
package com.talrivo.mobile.Core

import android.util.Log

import com.talrivo.libpipeliner.services.setup.environment.EnvironmentEnum

object ServerConfiguration {
    fun getENVIRONMENT(): EnvironmentEnum {
        return EnvironmentEnum.Production
    }

    /**
     * type is the server key. More than one constant can share a key, so a key does not identify a
     * single constant.
     */
    enum class Server(val type: String) {
        dev("dev"), stg("stg"), stg2("stg2"), prod("prod"),
        martin("prod"),
        dev5("dev5");
    }

    fun getSERVER(): Server {
        val initializer = Initializer.getInstance()
        var server: Server? = null
        val env = initializer.globalModel.actualEnvironment
        if (env != null) {
            // Only Staging, Staging2 and Production map to a server. Any other environment yields
            // null here, which the branch below turns into prod.
            server = when (env) {
                EnvironmentEnum.Staging -> Server.stg
                EnvironmentEnum.Staging2 -> Server.stg2
                EnvironmentEnum.Production -> Server.prod
                else -> null
            }
        }

        if (server != null) {
            Log.d("ENV", "----- Server: $server")
            return server
        } else {
            Log.d("ENV", "----- Server: ${Server.prod}")
            return Server.prod
        }
    }
}
