package app.lifecycle2

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.h_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.q_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.s_2
import androidx.lifecycle.w0

import apkmanager.stringen.v1.Hed77d8aa

import java.util.HashMap
import java.util.HashSet

import unnamed.StringConcat

// kind selects how target is interpreted when a lifecycle event arrives.
class LifecycleCallback2(@JvmField val target: Any, @JvmField val kind: Int) : q_2 {
    override fun d(source: s_2, event: Lifecycle.Event) {
        when(kind) {
            0 -> {
                val target = target as RegistryOwner
                if (event == Lifecycle.Event.ON_CREATE) {
                    source.getLifecycle().b(this);
                    val bundle = target.getSavedStateRegistry().getBundle(Hed77d8aa._se_v1("").intern());
                    var bundle2 = bundle;
                    if (bundle2 != null) {
                        val list2 = bundle2.getStringArrayList(Hed77d8aa._se_v1("").intern())
                            ?: throw IllegalStateException(Hed77d8aa._se_v1("").intern());
                        // Each stored class name is loaded and instantiated through its no-arg constructor.
                        for (i in list2) {
                            val errorPrefix = Hed77d8aa._se_v1("").intern();
                            val obj = try {
                                Class.forName(
                                    i,
                                    false,
                                    LifecycleCallback2::class.java.classLoader
                                ).asSubclass(ReferenceCounter::class.java);
                            } catch (e: ClassNotFoundException) {
                                throw RuntimeException(StringConcat.joinThree(errorPrefix, i, Hed77d8aa._se_v1("").intern()), e);
                            }
                            val item = try {
                                obj.getDeclaredConstructor()
                            } catch (e: NoSuchMethodException) {
                                throw IllegalStateException(errorPrefix + obj.simpleName + Hed77d8aa._se_v1("").intern(), e);
                            }
                            item.isAccessible = true;
                            try {
                                val newInstance = item.newInstance() as ReferenceCounter;
                            } catch (e: Exception) {
                                throw RuntimeException(StringConcat.joinTwo(Hed77d8aa._se_v1("").intern(), i), e);
                            }
                            if (target !is w0) {
                                throw IllegalStateException(Hed77d8aa._se_v1("").intern());
                            }
                            val viewModelStore = target.getViewModelStore();
                            val savedStateRegistry = target.getSavedStateRegistry();
                            val it = HashSet(viewModelStore.a.keys).iterator();
                            while (it.hasNext()) {
                                val key = it.next();
                                m0_2.a((viewModelStore.a[key] as r0_2?)!!, savedStateRegistry, target.getLifecycle());
                            }
                            if (!HashSet(viewModelStore.a.keys).isEmpty()) {
                                savedStateRegistry.requestRecreation();
                            }
                        }
                    }
                } else {
                    throw AssertionError(Hed77d8aa._se_v1("").intern());
                }
            }
            1 -> {
                val target = target as ComponentActivity
                ComponentActivity.`_access$ensureViewModelStore`(target);
                target.getLifecycle().b(this);
            }
            2 -> {
                val target = target as Array<h_2>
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
            if (event != Lifecycle.Event.ON_CREATE) {
                throw IllegalStateException(Hed77d8aa._se_v1("").intern() + event);
            }
            source.getLifecycle().b(this);
            val target = target as n0_2
            target.b();
        }
        }
    }
}
