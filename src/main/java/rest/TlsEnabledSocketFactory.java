/*
 * An SSLSocketFactory that builds a TLS context from the given key and trust managers and passes
 * each socket it creates through one step that restricts the enabled protocols. Cipher suite
 * queries go to the inner factory unchanged.
 */
package rest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class TlsEnabledSocketFactory extends SSLSocketFactory {

	public SSLSocketFactory delegate;

	/**
	 * Null manager arrays or a null SecureRandom make SSLContext.init use the installed defaults.
	 */
	public TlsEnabledSocketFactory(KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom secureRandom) throws KeyManagementException,
			NoSuchAlgorithmException {
		SSLContext sslContext = SSLContext.getInstance("TLS");

		sslContext.init(keyManagers, trustManagers, secureRandom);

		delegate = sslContext.getSocketFactory();
	}

	/**
	 * Replaces whatever protocols the inner factory enabled with exactly TLSv1.1 and TLSv1.2; a
	 * null or non-SSL socket is returned untouched. setEnabledProtocols throws
	 * IllegalArgumentException if the platform does not support one of them.
	 */
	public final Socket enableTlsProtocols(Socket socket) {

		if (socket != null && (socket instanceof SSLSocket)) {
			((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
		}
		return socket;
	}

	/**
	 * Layers TLS over an existing connected socket; autoClose decides whether closing the TLS
	 * socket also closes it.
	 */
	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return enableTlsProtocols(delegate.createSocket(socket, host, port, autoClose));
	}

	/**
	 * Only protocols are narrowed; cipher suites stay as the inner factory reports them.
	 */
	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return enableTlsProtocols(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return enableTlsProtocols(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
	}
}
