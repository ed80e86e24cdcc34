package JalmeTix;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import org.junit.jupiter.api.Test;

class WrapperTest {
	private final List<String> calls = new ArrayList<>();

	/** A listener that records each call as name[args]. */
	private <T> T listener(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> {
					// Arrays.deepToString formats the argument array, so a("hi") is recorded as
					// a[hi] and d(1, "t") as d[1, t].
					calls.add(m.getName() + Arrays.deepToString(a));
					return null;
				}));
	}

	/** A setting set through the wrapper reads back; an engine error surfaces unchecked. */
	private static void readsBack(UnaryOperator<String> process) {
		assertEquals("", process.apply("Key=v"));
		assertEquals("v", process.apply("Key"));
		assertEquals("", process.apply("Unset"));
		assertEquals(1, assertThrows(EngineRuntimeException.class, () -> process.apply("=v")).getCode());
	}

	@Test
	void engineWrapper() {
		readsBack(new EngineWrapper()::transform);
		readsBack(new EngineWrapper(null, "user")::transform);
		// With no listener, sending must not fail, and nothing reaches calls.
		new EngineWrapper().send("dropped");
		EngineWrapper w = new EngineWrapper(listener(EngineListener.class));
		w.send("hi");
		w.sendRecord(7, "T", "L", "D");
		w.d(1, "t");
		assertEquals(List.of("a[hi]", "a[7,T,L,D]", "d[1, t]"), calls);
	}

	@Test
	void cryptoSessionWrapper() {
		readsBack(new CryptoSessionWrapper()::process);
		readsBack(new CryptoSessionWrapper(null, "user")::process);
		new CryptoSessionWrapper().a(1, "t");
		new CryptoSessionWrapper(listener(CryptoSessionListener.class)).a(1, "t");
		assertEquals(List.of("a[1, t]"), calls);
	}

	@Test
	void protocolWrapper() {
		readsBack(new ProtocolWrapper()::process);
		readsBack(new ProtocolWrapper(null, "user")::process);
		new ProtocolWrapper().a("x");
		new ProtocolWrapper(listener(ProtocolListener.class)).a("x");
		assertEquals(List.of("a[x]"), calls);
	}

	@Test
	void simpleClientAdapter() {
		SimpleClientAdapter s = new SimpleClientAdapter();
		readsBack(s::process);
		assertEquals("0", s.process("Mode"));
		s.onError(5, "e");
		new SimpleClientAdapter(listener(SimpleListener.class), "user").onError(5, "e");
		assertEquals(List.of("onError[5, e]"), calls);
	}

	@Test
	void tunnelClientAdapter() {
		TunnelClientAdapter t = new TunnelClientAdapter();
		readsBack(t::process);
		// As with Mode above, "3DES" only exists once setEncryptionAlgorithm has run, so this
		// checks the adapter's default.
		assertEquals("3DES", t.process("EncryptionAlgorithm"));
		t.sendLine("dropped");
		t = new TunnelClientAdapter(listener(TunnelListener.class), "user");
		t.sendLine("hi");
		t.sendRecord(2, "i", "g", "d");
		assertEquals(List.of("onText[hi]", "onText[2,i,g,d]"), calls);
	}
}
