// Stand-in for the Firebase Remote Config server, which cannot be had here. The real
// firebase-config client stays and calls it over https: first the installations service for a
// token, then the config fetch. install() puts an https handler in front of the JDK's own that
// answers those two hosts in-process; the fetch gives the entries of the JSON file
// {"key": "value"} named by the system property stubs.remoteconfig.data, read at each fetch.
// Unset, or for other hosts, https goes to the JDK's handler, offline as before.
package com.tortelio.stubs.remoteconfig

import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler

object RemoteConfigServer {
    const val DATA = "stubs.remoteconfig.data"

    /** Sets the JVM's URL handler factory; it can be set once, so a second call does nothing. */
    fun install() {
        val jdk = URL("https://localhost/")
        try {
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL) = System.getProperty(DATA)
                        ?.takeIf { u.host.startsWith("firebase") && u.host.endsWith(".googleapis.com") }
                        ?.let { Answer(u, File(it)) }
                        ?: URL(jdk, u.toString()).openConnection()
                }
            }
        } catch (alreadySet: Error) {
        }
    }

    private class Answer(url: URL, private val entries: File) : HttpURLConnection(url) {
        private val body by lazy {
            if (url.host.startsWith("firebaseinstallations"))
                """{"name":"i","fid":"f","refreshToken":"r","authToken":{"token":"t","expiresIn":"604800s"}}"""
            else """{"state":"UPDATE","entries":${entries.readText()},"templateVersion":"1"}"""
        }
        override fun connect() {}
        override fun disconnect() {}
        override fun usingProxy() = false
        override fun getResponseCode() = 200
        override fun getOutputStream() = ByteArrayOutputStream()
        override fun getInputStream() = body.byteInputStream()
    }
}
