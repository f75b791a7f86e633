"""Shared part of the stand-in executables in stubs/native (libsing-box.so, libsrsp_android_client.so).

A small "mixed" proxy as sing-box and the SRSP client open it on the loopback interface: each
accepted connection is SOCKS5 (no authentication, CONNECT), SOCKS4/4a (CONNECT) or HTTP (CONNECT,
or a plain request with an absolute URI), and is forwarded directly to its destination. It binds
127.0.0.1 only, whatever address the config names.
"""
import os
import signal
import socket
import struct
import sys
import threading

LOOPBACK = "127.0.0.1"


def log(stream, text):
    stream.write(text + "\n")
    stream.flush()


def _recv_exact(sock, n):
    data = b""
    while len(data) < n:
        chunk = sock.recv(n - len(data))
        if not chunk:
            raise ConnectionError("client closed")
        data += chunk
    return data


def _pump(src, dst):
    try:
        while True:
            data = src.recv(65536)
            if not data:
                break
            dst.sendall(data)
    except OSError:
        pass
    finally:
        try:
            dst.shutdown(socket.SHUT_WR)
        except OSError:
            pass


def _relay(client, upstream):
    t = threading.Thread(target=_pump, args=(upstream, client), daemon=True)
    t.start()
    _pump(client, upstream)
    t.join()


def _socks5(client):
    nmethods = _recv_exact(client, 1)[0]
    _recv_exact(client, nmethods)
    client.sendall(b"\x05\x00")
    ver, cmd, _, atyp = _recv_exact(client, 4)
    if atyp == 1:
        host = socket.inet_ntoa(_recv_exact(client, 4))
    elif atyp == 3:
        host = _recv_exact(client, _recv_exact(client, 1)[0]).decode("idna")
    elif atyp == 4:
        host = socket.inet_ntop(socket.AF_INET6, _recv_exact(client, 16))
    else:
        client.sendall(b"\x05\x08\x00\x01\x00\x00\x00\x00\x00\x00")
        return None
    port = struct.unpack("!H", _recv_exact(client, 2))[0]
    if cmd != 1:
        client.sendall(b"\x05\x07\x00\x01\x00\x00\x00\x00\x00\x00")
        return None
    try:
        upstream = socket.create_connection((host, port), timeout=15)
    except OSError:
        client.sendall(b"\x05\x05\x00\x01\x00\x00\x00\x00\x00\x00")
        return None
    upstream.settimeout(None)
    client.sendall(b"\x05\x00\x00\x01\x00\x00\x00\x00\x00\x00")
    return upstream


def _socks4(client):
    cmd = _recv_exact(client, 1)[0]
    port = struct.unpack("!H", _recv_exact(client, 2))[0]
    ip = _recv_exact(client, 4)

    def read_cstring():
        out = b""
        while True:
            b = _recv_exact(client, 1)
            if b == b"\x00":
                return out
            out += b

    read_cstring()  # user id
    host = socket.inet_ntoa(ip)
    if ip[:3] == b"\x00\x00\x00" and ip[3] != 0:
        host = read_cstring().decode("idna")  # SOCKS4a
    if cmd != 1:
        client.sendall(b"\x00\x5b" + b"\x00" * 6)
        return None
    try:
        upstream = socket.create_connection((host, port), timeout=15)
    except OSError:
        client.sendall(b"\x00\x5b" + b"\x00" * 6)
        return None
    upstream.settimeout(None)
    client.sendall(b"\x00\x5a" + b"\x00" * 6)
    return upstream


def _http(client, first):
    data = first
    while b"\r\n\r\n" not in data:
        chunk = client.recv(65536)
        if not chunk:
            return None
        data += chunk
        if len(data) > 65536:
            return None
    head, rest = data.split(b"\r\n\r\n", 1)
    lines = head.decode("latin-1").split("\r\n")
    method, target, version = lines[0].split(" ", 2)
    if method.upper() == "CONNECT":
        host, _, port = target.rpartition(":")
        try:
            upstream = socket.create_connection((host.strip("[]"), int(port)), timeout=15)
        except (OSError, ValueError):
            client.sendall(b"HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n")
            return None
        upstream.settimeout(None)
        client.sendall(b"HTTP/1.1 200 Connection established\r\n\r\n")
        if rest:
            upstream.sendall(rest)
        return upstream
    if not target.lower().startswith("http://"):
        client.sendall(b"HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n")
        return None
    hostport, _, path = target[7:].partition("/")
    host, _, port = hostport.partition(":")
    try:
        upstream = socket.create_connection((host.strip("[]"), int(port or 80)), timeout=15)
    except (OSError, ValueError):
        client.sendall(b"HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n")
        return None
    upstream.settimeout(None)
    headers = [h for h in lines[1:] if not h.lower().startswith("proxy-")]
    request = "\r\n".join([f"{method} /{path} {version}"] + headers) + "\r\n\r\n"
    upstream.sendall(request.encode("latin-1") + rest)
    return upstream


def _handle(client):
    upstream = None
    try:
        client.settimeout(30)
        first = client.recv(1)
        if not first:
            return
        if first == b"\x05":
            upstream = _socks5(client)
        elif first == b"\x04":
            upstream = _socks4(client)
        else:
            upstream = _http(client, first)
        if upstream is not None:
            client.settimeout(None)
            _relay(client, upstream)
    except (OSError, ValueError, ConnectionError):
        pass
    finally:
        for s in (client, upstream):
            if s is not None:
                try:
                    s.close()
                except OSError:
                    pass


def listen(port):
    """Binds 127.0.0.1:port (loopback only) and serves it on a daemon thread."""
    server = socket.socket(socket.AF_INET, socket.SOCK_STREAM)
    server.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
    server.bind((LOOPBACK, port))
    server.listen(64)

    def accept_loop():
        while True:
            try:
                client, _ = server.accept()
            except OSError:
                return
            threading.Thread(target=_handle, args=(client,), daemon=True).start()

    threading.Thread(target=accept_loop, daemon=True).start()
    return server


def run_until_terminated(servers, stream, name):
    """Blocks until SIGTERM or SIGINT (or until the parent process is gone, so that no listener
    outlives the app or test that started it), then closes the listeners and exits with status 0."""
    stop = threading.Event()
    parent = os.getppid()

    def on_signal(signum, _frame):
        stop.set()

    signal.signal(signal.SIGTERM, on_signal)
    signal.signal(signal.SIGINT, on_signal)
    while not stop.wait(0.5):
        if os.getppid() != parent:
            break
    for server in servers:
        try:
            server.close()
        except OSError:
            pass
    log(stream, f"{name}: stopped")
    sys.exit(0)
