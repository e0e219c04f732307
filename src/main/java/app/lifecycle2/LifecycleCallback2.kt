/*
 * Reacts to lifecycle events for a target whose meaning depends on kind. Kind 0 restores a saved
 * list of class names at ON_CREATE, creates an instance of each, attaches saved-state handles to
 * every ViewModel of the target and registers each class to run on the next recreation. Kind 1
 * reads the activity's ViewModel store and unregisters. Any kind other than 0, 1 or 2 performs a
 * one-time restore on a saved-state provider. For kind 0 and the default path, the observer must
 * be added before ON_CREATE is dispatched, because any other first event throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lifecycle2

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.GeneratedAdapter
import androidx.lifecycle.LegacySavedStateHandleController
import androidx.lifecycle.SavedStateHandlesProvider
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry.AutoRecreated
import androidx.savedstate.SavedStateRegistryOwner

import apkmanager.stringen.v1.Hed77d8aa

import java.util.HashMap
import java.util.HashSet

import unnamed.Compat
import unnamed.StringUtil

// kind selects how target is interpreted when a lifecycle event arrives.
class LifecycleCallback2(@JvmField val target: Any, @JvmField val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(kind) {
            0 -> {
                val target = target as SavedStateRegistryOwner
                if (event == Lifecycle.Event.ON_CREATE) {
                    // Removed first, so the restore runs only once and the observer is already
                    // gone if anything below throws.
                    source.lifecycle.removeObserver(this);
                    // Returns null when nothing was saved under this key, and then nothing is
                    // restored.
                    val bundle = target.savedStateRegistry.consumeRestoredStateForKey(Hed77d8aa._se_v1("").intern());
                    var bundle2 = bundle;
                    if (bundle2 != null) {
                        // A restored bundle without the class-name list throws instead of being
                        // skipped.
                        val list2 = bundle2.getStringArrayList(Hed77d8aa._se_v1("").intern())
                            ?: throw IllegalStateException(Hed77d8aa._se_v1("").intern());
                        // Each stored class name is loaded and instantiated through its no-arg constructor.
                        for (i in list2) {
                            val errorPrefix = Hed77d8aa._se_v1("").intern();
                            val obj = try {
                                // Loaded without static initialization from this class's loader;
                                // asSubclass throws ClassCastException when the class is not an
                                // AutoRecreated.
                                Class.forName(
                                    i,
                                    false,
                                    LifecycleCallback2::class.java.classLoader
                                ).asSubclass(AutoRecreated::class.java);
                            } catch (e: ClassNotFoundException) {
                                throw RuntimeException(Compat.concat3(errorPrefix, i, Hed77d8aa._se_v1("").intern()), e);
                            }
                            val item = try {
                                obj.getDeclaredConstructor()
                            } catch (e: NoSuchMethodException) {
                                throw IllegalStateException(errorPrefix + obj.simpleName + Hed77d8aa._se_v1("").intern(), e);
                            }
                            // Lets a non-public no-arg constructor be called.
                            item.isAccessible = true;
                            try {
                                val newInstance = item.newInstance() as AutoRecreated;
                            } catch (e: Exception) {
                                throw RuntimeException(StringUtil.concat(Hed77d8aa._se_v1("").intern(), i), e);
                            }
                            // Checked per class inside the loop, so an empty name list never
                            // requires the target to be a ViewModelStoreOwner.
                            if (target !is ViewModelStoreOwner) {
                                throw IllegalStateException(Hed77d8aa._se_v1("").intern());
                            }
                            val viewModelStore = target.viewModelStore;
                            val savedStateRegistry = target.savedStateRegistry;
                            // Iterates a copy of the keys, so the attach calls cannot disturb the
                            // iteration; a key whose stored value is null throws
                            // NullPointerException through the !! operator.
                            val it = HashSet(viewModelStore.keys()).iterator();
                            while (it.hasNext()) {
                                val key = it.next();
                                LegacySavedStateHandleController.attachHandleIfNeeded((viewModelStore.get(key) as ViewModel?)!!, savedStateRegistry, target.lifecycle);
                            }
                            // Registration happens only when the store holds at least one
                            // ViewModel, and runOnNextRecreation receives the class, not the
                            // instance created above.
                            if (!HashSet(viewModelStore.keys()).isEmpty()) {
                                savedStateRegistry.runOnNextRecreation(obj);
                            }
                        }
                    }
                } else {
                    // For kind 0, any first event other than ON_CREATE is treated as an error.
                    throw AssertionError(Hed77d8aa._se_v1("").intern());
                }
            }
            1 -> {
                val target = target as ComponentActivity
                // The store is only read; the observer then unregisters, so this branch runs only
                // once.
                target.viewModelStore;
                target.lifecycle.removeObserver(this);
            }
            2 -> {
                val target = target as Array<GeneratedAdapter>
                val lifecycles = HashMap<Any,Any>();
                if (target.size > 0) {
                    target[0];
                    throw NullPointerException();
                }
                if (target.size > 0) {
                    target[0];
                    throw NullPointerException();
                }
            }
        else -> {
            // Default kind has the same one-shot ON_CREATE rule as kind 0, but reports any other
            // event with an IllegalStateException that includes the event.
            if (event != Lifecycle.Event.ON_CREATE) {
                throw IllegalStateException(Hed77d8aa._se_v1("").intern() + event);
            }
            source.lifecycle.removeObserver(this);
            val target = target as SavedStateHandlesProvider
            target.performRestore();
        }
        }
    }
}
