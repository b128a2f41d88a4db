// Stand-in for the platform's web pages (part of PlatformServer): plain HTML whose script calls the
// SDK's window.js2java bridge as the real pages do. {{key}} marks a value filled in per request.
package com.beldelin.stubserver;

final class Pages {

	private Pages() {
	}

	private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
			+ "<meta name=\"viewport\" content=\"width=device-width\"><title>Beldelin</title></head><body>";

	// Web login: the form posts to the server, and a success reply goes to klWebLogin unchanged.
	static final String LOGIN = HEAD + """
			<h3>Sign in</h3>
			<form onsubmit="return send('login')">
			<input id="n" placeholder="Account"> <input id="p" type="password" placeholder="Password">
			<button type="submit">Sign in</button> <button type="button" onclick="send('regist')">Register</button>
			</form>
			<p><button onclick="window.js2java.beldelinAutoRegist()">Play as guest</button> {{fb}} {{google}}</p>
			<p id="m"></p>
			<button onclick="window.js2java.goBack()">Back</button> <button onclick="window.js2java.beldelinClose()">Close</button>
			<script>
			function send(mode) {
				var x = new XMLHttpRequest();
				x.open('POST', '?act=webpassport.login&pid={{pid}}&mode=' + mode);
				x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
				x.onload = function() {
					var r = JSON.parse(x.responseText);
					if (r.retcode == 0) window.js2java.klWebLogin(x.responseText);
					else document.getElementById('m').textContent = r.retmsg;
				};
				x.send('username=' + encodeURIComponent(document.getElementById('n').value)
					+ '&password=' + encodeURIComponent(document.getElementById('p').value));
				return false;
			}
			</script></body></html>
			""";

	static final String FB = "<button onclick=\"window.js2java.fbappLogin()\">Facebook</button>";

	static final String GOOGLE = "<button onclick=\"window.js2java.googlePlusLogin()\">Google</button>";

	// Payment: each channel button hands the item to the SDK's channel.
	static final String PAY = HEAD + """
			<h3>Buy coins</h3>
			{{rows}}
			<button onclick="window.js2java.goBack()">Back</button> <button onclick="window.js2java.beldelinClose()">Close</button>
			</body></html>
			""";

	// Purchase history: asks the SDK to resend receipts it still holds, so the list is current.
	static final String HISTORY = HEAD + """
			<h3>Purchase history</h3>
			<table><tr><th>Order</th><th>Item</th><th>Cents</th><th>State</th></tr>{{rows}}</table>
			<button onclick="window.js2java.beldelinClose()">Close</button>
			<script>window.js2java.doUnFinishedPurchase('');</script></body></html>
			""";

	static final String CENTER = HEAD + """
			<h3>My account</h3><p>{{user}}</p>
			<button onclick="window.js2java.goBack()">Back</button> <button onclick="window.js2java.beldelinClose()">Close</button>
			</body></html>
			""";

	// Go: forwards to the page named by ref.
	static final String GO = HEAD + """
			<p><a href="{{ref}}">Continue</a></p>
			<button onclick="window.js2java.beldelinClose()">Close</button>
			<script>if ({{refjs}}) location.replace({{refjs}});</script></body></html>
			""";

	// Daily start page and notices.
	static final String START = HEAD + """
			<h3>News</h3><p>{{msg}}</p>
			<button onclick="window.js2java.beldelinClose()">Close</button>
			</body></html>
			""";

	// Exit page, shown from the SDK's cache as a file: close means leave the game, back means stay.
	static final String EXIT = HEAD + """
			<h3>Leave the game?</h3>
			<button onclick="window.js2java.beldelinClose()">Exit</button> <button onclick="window.js2java.goBack()">Keep playing</button>
			</body></html>
			""";

	// 3x5 pixel digits 0-9 for the user-code picture, rows top to bottom.
	static final String[] DIGITS = { "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
			"111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111" };

	static String button(String label, String call) {
		return "<button onclick=\"window.js2java." + call + "\">" + label + "</button> ";
	}

	/** Fills {{key}} slots; values are HTML-escaped except slots holding markup or JS. */
	static String fill(String page, String... keyValues) {
		for (int i = 0; i < keyValues.length; i += 2) {
			String k = keyValues[i], v = keyValues[i + 1];
			boolean raw = k.equals("rows") || k.equals("fb") || k.equals("google") || k.equals("refjs");
			page = page.replace("{{" + k + "}}", raw ? v : PlatformServer.esc(v));
		}
		return page;
	}
}
