/*
 * Answers HTTP 401 and 407 responses by asking the process-wide java.net.Authenticator for
 * credentials for each Basic challenge. When credentials come back, it retries the request with a
 * Basic authorization header. authenticate chooses proxy or server mode from the status code and
 * calls resolveProxyAddress for the InetAddress it hands to the system authenticator. Returning
 * null tells OkHttp to give up on the response.
 */
package auth

import java.io.IOException
import java.net.Authenticator
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.PasswordAuthentication
import java.net.Proxy
import okhttp3.Credentials
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

public class BasicChallengeAuthenticator
   constructor(private val defaultDns: Dns = Dns.SYSTEM) : okhttp3.Authenticator {
      @Throws(IOException::class)
      override fun authenticate(route: Route?, response: Response): Request? {
         // Challenges are read from the response's authentication headers. Any scheme other than
         // Basic, compared case-insensitively, is skipped.
         val challenges = response.challenges()
         val request = response.request
         val url = request.url
         // 407 selects proxy authentication; any other code, such as 401, is treated as server
         // authentication.
         val isProxy = response.code
            .toLong() == 407L
         // With no route the connection is treated as direct, so resolveProxyAddress looks up the
         // target host.
         val proxy = if (route != null) route.proxy else Proxy.NO_PROXY

         for(challenge in challenges) {
            if ("Basic".equals(challenge.scheme, true)) {
               // Uses the route's DNS when there is a route, otherwise the constructor's default,
               // which is system DNS.
               val dns = if (route != null) route.address.dns else this.defaultDns
               val auth: PasswordAuthentication?
               if (isProxy) {
                  val proxyAddress = proxy.address() as InetSocketAddress
                  // In proxy mode the authenticator is given the proxy host and port, while the
                  // URL passed is still the target's.
                  auth = Authenticator.requestPasswordAuthentication(proxyAddress.getHostName(),
                     this.resolveProxyAddress(proxy, url, dns),
                     proxyAddress.getPort(),
                     url.scheme,
                     challenge.realm,
                     challenge.scheme,
                     url.toUrl(),
                     Authenticator.RequestorType.PROXY)
               } else {
                  auth = Authenticator.requestPasswordAuthentication(url.host,
                     this.resolveProxyAddress(proxy, url, dns),
                     url.port,
                     url.scheme,
                     challenge.realm,
                     challenge.scheme,
                     url.toUrl(),
                     Authenticator.RequestorType.SERVER)
               }

               // The first Basic challenge that yields credentials wins. A null answer moves on to
               // the next challenge.
               if (auth != null) {
                  val headerKey = if (isProxy) "Proxy-Authorization" else "Authorization"
                  val userName = auth.getUserName()
                  val password = auth.getPassword()
                  // The username and password are encoded with the charset the challenge declares.
                  val credential = Credentials.basic(userName, String(password), challenge.charset)
                  return request.newBuilder().header(headerKey, credential).build()
               }
            }
         }

         // Reached when there is no Basic challenge or the authenticator returned no credentials.
         return null
      }

      @Throws(IOException::class)
      private fun resolveProxyAddress(proxy: Proxy, url: HttpUrl, dns: Dns): InetAddress {
         // For a direct connection the address is the target host's first DNS result; otherwise it
         // is the proxy socket's address.
         return if (proxy.type() == Proxy.Type.DIRECT) {
            dns.lookup(url.host).first()
         } else {
            val inetSocketAddress = proxy.address() as InetSocketAddress
            inetSocketAddress.address
         }
      }
   }
