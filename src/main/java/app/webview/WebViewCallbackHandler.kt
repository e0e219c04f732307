/*
 * Serves as one adapter for many unrelated callback interfaces, with the `kind` number fixed at
 * construction choosing which behaviour a shared method runs. onMessage reads positional arguments
 * from an incoming message list, runs one WebView action and replies with a list built from either
 * the action's outcome or the thrown error. reply turns a platform reply into a Result and hands
 * it to the optional owner callback, then reads a per-kind state flag. The remaining overrides are
 * small standalone conversions: a mapper registry, class names, a focus check, id matching and
 * surface creation for a surface request. The only state is `kind` and `owner`, both set when the
 * handler is built, so one instance keeps a single behaviour for its whole life.
 */
package app.webview

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebStorage

import apkmanager.stringen.v1.Hed77d8aa

import com.google.android.gms.internal.mlkit_vision_barcode.ec_2
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.xc
import com.google.android.gms.internal.mlkit_vision_barcode.zb_2

import io.flutter.plugins.webviewflutter.AndroidWebKitError
import io.flutter.plugins.webviewflutter.WebViewProxyApi

import java.io.IOException
import java.security.GeneralSecurityException

import androidx.media3.common.m0_2
import e2.ResultFactory
import app.holder.ValueHolder
import fh.Empty
import fh.Request
import app.session.CleanupAction
import ga.BundleMapper
import ga.BundleSpec
import ga.MapperEntry
import ga.MapperRegistry
import mf.EmptyResult
import n3.Item
import io.flutter.plugin.common.BasicMessageChannel
import w.SurfaceRequestInfo

/**
 * Sammelklasse für mehrere Callbacks; `kind` wählt das Verhalten.
 */
class WebViewCallbackHandler(
	val kind: Int
) : BasicMessageChannel.Reply<Any?>,
	BasicMessageChannel.MessageHandler<Any?>,
	dh.ValueFactory,
	com.google.common.base.h_2,
	q2.Converter,
	ff.Provider,
	dh.ViewCondition,
	w.SurfaceRequestHandler,
	app.text.IdMatcher,
	ga.RegistrySource {

	// Told the outcome of a platform reply (a Result), when the handler is made with one.
	private var owner: ((Any?) -> Any?)? = null

	/**
	 * Runs the primary constructor first and then stores the owner; handlers built with the
	 * primary constructor alone keep owner null, so their reply calls inform nobody.
	 */
	constructor(owner: ((Any?) -> Any?)?, kind: Int) : this(kind) {
		this.owner = owner
	}

	/**
	 * Delegates straight to the view and ignores `kind`, so every instance answers the same way.
	 */
	override fun hasFocus(view: View): Boolean = view.hasFocus()

	/**
	 * Builds a fresh MapperRegistry on every call and caches nothing, so each caller gets its own
	 * registry holding exactly one entry.
	 */
	@Throws(GeneralSecurityException::class)
	override fun get(): Any? {
		val registry = MapperRegistry()
		// The single entry pairs the BundleSpec class with a BundleMapper built with 0; any
		// further mappings would have to be registered here before the registry is returned.
		registry.register(MapperEntry(BundleSpec::class.java, BundleMapper(0)))
		return registry
	}

	/**
	 * Kind 22 takes its answer from an Item's content, and every other kind reads field c of an
	 * m0_2; input of the wrong type throws ClassCastException instead of returning a value.
	 */
	override fun apply_2(input: Any?): Any? {
		when (kind) {
			22 -> {
				val value = (input as Item).content()
				// Gives the runtime class of the content, not a declared type: if content()
				// returns a String, the result is "String".
				return value.javaClass.simpleName
			}
			else -> return (input as m0_2).c
		}
	}

	/**
	 * Ignores the request, so a null request is accepted too, and always hands back the shared
	 * Empty.INSTANCE.
	 */
	override fun provideDefault(request: Request?): Any = Empty.INSTANCE

	/**
	 * Each branch reads its arguments by position, runs one action inside try and replies exactly
	 * once: with the list from ff_2.a on success or the list from ec_2.a on any Throwable. The
	 * casts sit outside the try, so a malformed message throws to the caller and sends no reply.
	 */
	override fun onMessage(message: Any?, callback: BasicMessageChannel.Reply<Any?>) {
		when (kind) {
			11 -> {
				// Requires at least two elements, a WebSettings first and a Boolean second; a
				// shorter list throws IndexOutOfBoundsException before the try is reached.
				val args = message as List<Any?>
				val settings = args[0] as WebSettings
				val flag = args[1] as Boolean
				var result: List<*>
				try {
					// Settings and flag go on to p_2.v, and any Throwable it raises becomes an
					// error reply rather than escaping.
					com.google.android.gms.internal.mlkit_common.p_2.v(settings, flag)
					result = ff_2.a(null)
				} catch (error: Throwable) {
					result = ec_2.a(error)
				}

				// Sits after the try/catch so that the success path and the error path both reach
				// this single reply.
				callback.reply(result)
			}

			13 -> {
				// Only the first element is read; it must be the WebStorage whose data is cleared.
				val storage = (message as List<Any?>)[0] as WebStorage
				var result: List<*>
				try {
					// Clears all data held through the JavaScript storage APIs; a failure here is
					// caught and reported through ec_2.a.
					storage.deleteAllData()
					result = ff_2.a(null)
				} catch (error: Throwable) {
					result = ec_2.a(error)
				}

				callback.reply(result)
			}

			else -> {
				// Every kind other than 11 and 13 lands here, and the first element must be a
				// String, otherwise a ClassCastException escapes before any reply.
				val text = (message as List<Any?>)[0] as String
				var result: List<*>
				try {
					// Runs the conversion inside the try, so a failing xc.a call produces an error
					// reply instead of throwing.
					result = ff_2.a(xc.a(text))
				} catch (error: Throwable) {
					result = ec_2.a(error)
				}

				callback.reply(result)
			}
		}
	}

	/**
	 * Only kind 21 has an observable effect: it rethrows the value, which must be an IOException,
	 * and a value of any other type throws ClassCastException instead.
	 */
	override fun accept(value: Any?) {
		when (kind) {
			21 -> throw value as IOException
			else -> {
				(value as ValueHolder).value.javaClass
			}
		}
	}

	// A list with more than one element carries an error; any other list means success.
	override fun reply(response: Any?) {
		// Works out the error code once and uses it only when the reply is not a list. Traced:
		// listOf("code", "msg", null) gives a failure carrying AndroidWebKitError("code", "msg",
		// null); an empty or one-element list gives success; null or a non-list value gives
		// failureFromText.
		val firstArgument = Hed77d8aa._se_v1("").intern()

		// Every kind builds the same outcome from the reply; it goes to the owner's callback.
		owner?.invoke(
			if (response !is List<*>) ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
			else if (response.size > 1) ResultFactory.failure(AndroidWebKitError(response[0] as String, response[1] as String, response[2] as String?))
			else Result.success(EmptyResult.INSTANCE)
		)

		// Runs after the owner has been told the outcome, and the branches differ only in the flag
		// they read: 0 to 5 read ProxyState.flag, 14 reads WebViewPlatformView.d, 17 reads
		// HostState.flag and every other kind reads ApiState.flag.
		when (kind) {
			0 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						// A size above one is taken as an error, but index 2 is read as well, so
						// an error reply needs three elements; a two-element list throws
						// IndexOutOfBoundsException.
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						// Details may be null, while code and message must be non-null Strings or
						// the cast fails.
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ProxyState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ProxyState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ProxyState.flag
				}
			}
			// Identical to kind 0, reading ProxyState.flag on each of the three outcomes.
			1 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ProxyState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ProxyState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ProxyState.flag
				}
			}
			2 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ProxyState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ProxyState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ProxyState.flag
				}
			}
			3 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ProxyState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ProxyState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ProxyState.flag
				}
			}
			4 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ProxyState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ProxyState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ProxyState.flag
				}
			}
			5 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ProxyState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ProxyState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ProxyState.flag
				}
			}
			// Kind 6 is the first branch that reads ApiState.flag instead of ProxyState.flag.
			6 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ApiState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ApiState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ApiState.flag
				}
			}
			7 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ApiState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ApiState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ApiState.flag
				}
			}
			8 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ApiState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ApiState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ApiState.flag
				}
			}
			9 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ApiState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ApiState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ApiState.flag
				}
			}
			10 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ApiState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ApiState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ApiState.flag
				}
			}
			12 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ApiState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ApiState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ApiState.flag
				}
			}
			// Kind 14 is the only branch that reads WebViewPlatformView.d from WebViewProxyApi.
			14 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = WebViewProxyApi.WebViewPlatformView.d
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = WebViewProxyApi.WebViewPlatformView.d
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = WebViewProxyApi.WebViewPlatformView.d
				}
			}
			15 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ApiState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ApiState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ApiState.flag
				}
			}
			16 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ApiState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ApiState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ApiState.flag
				}
			}
			// Kind 17 is the only branch that reads HostState.flag.
			17 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = HostState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = HostState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = HostState.flag
				}
			}
			19 -> {
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ApiState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ApiState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ApiState.flag
				}
			}
			else -> {
				// Covers every kind with no branch of its own, including 11, 13, 18 and anything
				// from 20 upward or below 0, and reads ApiState.flag.
				if (response is List<*>) {
					if (response.size > 1) {
						val pigeonVar_code = response[0] as String
						val pigeonVar_message = response[1] as String
						val pigeonVar_details = response[2] as String?
						ResultFactory.failure(AndroidWebKitError(pigeonVar_code, pigeonVar_message, pigeonVar_details))
						val state = ApiState.flag
					} else {
						Result.success(EmptyResult.INSTANCE)
						val state = ApiState.flag
					}
				} else {
					ResultFactory.failureFromText(firstArgument, Hed77d8aa._se_v1("").intern(), "")
					val state = ApiState.flag
				}
			}
		}
	}

	// Matches the ids "COMM" and "MLLT"; for version 2 the fourth character is ignored.
	override fun isMatch(
		majorVersion: Int,
		id0: Int,
		id1: Int,
		id2: Int,
		id3: Int
	): Boolean = (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) ||
			(id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2))

	/**
	 * Builds a new surface for each request, sized from the request's resolution, and hands
	 * ownership of it straight back through the request.
	 */
	override fun onSurfaceRequested(request: SurfaceRequestInfo) {
		// Texture name 0 is passed to the SurfaceTexture constructor; the texture is detached from
		// its GL context two steps later.
		val surfaceTexture = SurfaceTexture(0)
		// Buffers take the requested size directly, so a 1280x720 resolution yields 1280x720
		// buffers.
		surfaceTexture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight())
		// Detaches the texture so it does not stay bound to the GL context of the thread that
		// created it.
		surfaceTexture.detachFromGLContext()
		val surface = Surface(surfaceTexture)
		// The surface and its texture are passed into CleanupAction together, so that action, not
		// this method, holds them for release; the method keeps no reference after returning.
		request.provideSurface(surface, zb_2.a(), CleanupAction(surface, 0, surfaceTexture))
	}
}
