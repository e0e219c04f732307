/*
 * Serves a Flutter MethodChannel whose calls write a byte array to shared storage, overwrite the
 * content behind a given URI, or open a document picker. context comes from onAttachedToEngine and
 * activity from onAttachedToActivity. Both are nullable, and safe calls make a branch quietly skip
 * its work when either is missing. The picker branch keeps its MethodChannel.Result in
 * pendingResult and returns at once; FilePickResultListener, registered on activity attach,
 * completes that result later.
 */
package media.files

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import apkmanager.stringen.v1.Hed77d8aa

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import unnamed.Helpers

class FileSaverPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
	/**
	 * Holds one outstanding picker result, so a second pick started before the first returns
	 * replaces it.
	 */
	var pendingResult: MethodChannel.Result? = null;
	/**
	 * Assigned in onAttachedToEngine; detaching before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var channel: MethodChannel
	var context: Context? = null;
	var activity: Activity? = null;
	override fun onAttachedToActivity(binding: ActivityPluginBinding) {
		activity = binding.activity;
		// A new listener is added on every attach, including reattach after configuration changes.
		binding.addActivityResultListener(FilePickResultListener(this));
	}

	override fun onAttachedToEngine(binding: FlutterPluginBinding) {
		context = binding.applicationContext;
		channel = MethodChannel(binding.binaryMessenger, Hed77d8aa._se_v1("").intern());
		channel.setMethodCallHandler(this);
	}

	override fun onDetachedFromActivity() {
		this.activity = null;
	}

	override fun onDetachedFromActivityForConfigChanges() {
		activity = null;
	}

	override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
		channel.setMethodCallHandler(null)
	}

	override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
		// fileUri is returned as-is, so when no write happens the caller receives this initial
		// value.
		var filePath: String? = null
		var fileUri = ""
		val methodName = call.method;
		when (methodName) {
			"" -> result.success(Build.VERSION.SDK_INT)
			Hed77d8aa._se_v1("").intern() -> {
				val dirName = call.argument<String>(Hed77d8aa._se_v1("").intern());
				val folderName = call.argument<String>(Hed77d8aa._se_v1("").intern());
				val bytes = call.argument<ByteArray>(Hed77d8aa._se_v1("").intern())
				val fileName = call.argument<String>(Hed77d8aa._se_v1("").intern());
				val fileExt = call.argument<String>(Hed77d8aa._se_v1("").intern());
				// All five arguments are required; if any is missing, an error is reported and
				// nothing is written.
				if (bytes == null || fileName == null || fileExt == null || dirName == null || folderName == null) {
					result.error(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), null);
					return
				}
				// relPath is built from dirName and folderName. It serves as the MediaStore
				// relative path on Q and later, and as the subdirectory in the older branch.
				val relPath = String.format(
					Hed77d8aa._se_v1("").intern(),
					dirName, Hed77d8aa._se_v1("").intern(), folderName
				);
				val resolver = context?.getContentResolver();

				// if saving in public, scoped storage enabled
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					//setting values of content
					val contentValues = ContentValues();
					contentValues.put(Hed77d8aa._se_v1("").intern(), fileName)
					contentValues.put(Hed77d8aa._se_v1("").intern(), fileExt)
					contentValues.put("", relPath)

					// insert yields null when context is missing or the insert fails; then nothing
					// is written.
					val uri = resolver?.insert(MediaStore.Files.getContentUri(""), contentValues)
					if (uri != null) {
						try {
							//saving file
							val stream = resolver!!.openOutputStream(uri)
							stream?.use { stream ->
								stream.write(bytes);
							}

							// Reads one column of the new row into filePath. If the cursor has no
							// row, filePath stays null and is interpolated as "null".
							context?.contentResolver
								?.query(uri, null, null, null, null)
								?.use { cursor ->
									val column =
										cursor.getColumnIndex(Hed77d8aa._se_v1("").intern())
									if (cursor.moveToFirst())
										filePath = cursor.getString(column)
								}
							fileUri = "$filePath${Hed77d8aa._se_v1("").intern()}${uri.toString()}"
						} catch (e: IOException) {
							// IOException is not reported through result.error; its message is
							// returned through success like a path.
							fileUri = Helpers.concat(Hed77d8aa._se_v1("").intern(), e.localizedMessage)
						}
					}
				} else {
					//working for apis before Q

					// Directory under the app's external files directory.
					val file = File(
						context?.getExternalFilesDir(null),
						relPath
					)
					// The mkdirs result is unchecked; a failure surfaces as an IOException from
					// FileOutputStream below.
					if (!file.exists()) {
						file.mkdirs()
					}
					val newFile = File(file, fileName)
					try {
						//writing to file
						val stream = FileOutputStream(newFile);
						stream.write(bytes)
						stream.close()
						// Built from newFile's absolute path alone.
						fileUri = "${newFile.absolutePath}${""}${newFile.absolutePath}"
					} catch (e: IOException) {
						fileUri = Helpers.concat(Hed77d8aa._se_v1("").intern(), e.localizedMessage)
					}
				}
				result.success(fileUri)
			}
			Hed77d8aa._se_v1("").intern() -> {
				val saveUri = call.argument<String>(Hed77d8aa._se_v1("").intern())
				val bytes = call.argument<ByteArray>(Hed77d8aa._se_v1("").intern())
				if (bytes == null || saveUri == null) {
					result.error(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), null);
					return;
				}
				val uri = Uri.parse(saveUri);
				try {
					var stream =
						context?.getContentResolver()?.openOutputStream(uri, Hed77d8aa._se_v1("").intern())
					stream?.use { stream ->
						stream.write(bytes)
					}
				} catch (e: IOException) {
					fileUri = Helpers.concat(Hed77d8aa._se_v1("").intern(), e.localizedMessage)
				}
				result.success(fileUri);
			}
			Hed77d8aa._se_v1("").intern() -> {
				// Defaults to false when the argument is absent.
				val multiPick = call.argument<Boolean>(Hed77d8aa._se_v1("").intern())
					?: false;
				// Stored before launch so that FilePickResultListener can answer the call later.
				pendingResult = result;
				val intent: Intent = Intent(
					Hed77d8aa._se_v1("").intern()
				);
				intent.apply {
					setType(Hed77d8aa._se_v1("").intern());
					addCategory(Hed77d8aa._se_v1("").intern());
				}
				if (multiPick)
					intent.putExtra("", true);

				// 1001 must match REQ_CODE in FilePickResultListener. With no activity nothing
				// launches, and pendingResult is never completed.
				activity?.startActivityForResult(intent, 1001)
			}
			else -> result.notImplemented()
		}
	}

	override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
		onAttachedToActivity(binding);
	}
}
