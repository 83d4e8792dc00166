/*
 * Apache SSLSocketFactory subclass that hands out sockets from its own TLS SSLContext instead of
 * the superclass's, while the superclass is still built from the given key store.
 */
package com.caldalin.ring.download2;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TrustAllSocketFactory extends SSLSocketFactory {

    /**
     * SSLContext.getInstance runs during construction, so a NoSuchAlgorithmException surfaces from
     * the constructor.
     */
    private SSLContext ctx = SSLContext.getInstance("TLS");
  
    public TrustAllSocketFactory(KeyStore localTrustStore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(localTrustStore);
        // Null key managers, trust managers and random source make the context use the platform
        // defaults; the context must be initialised before either createSocket call.
        ctx.init(null, (TrustManager[]) null, null);
    }
   
    @Override
    public Socket createSocket() throws IOException {
        return ctx.getSocketFactory().createSocket();
    }
  
    /**
     * Wraps an already connected socket in TLS for the given host and port; autoClose decides
     * whether closing the TLS socket also closes the underlying one.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return ctx.getSocketFactory().createSocket(socket, host, port, autoClose);
    }
}
