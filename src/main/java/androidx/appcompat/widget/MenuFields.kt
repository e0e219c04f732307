package androidx.appcompat.widget

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuHostHelper

// The package-private menu fields of Toolbar and ActionMenuView, under the names their callers use.
val Toolbar.a: ActionMenuView? get() = mMenuView
val Toolbar.d0: MenuHostHelper get() = mMenuHostHelper
val Toolbar.f0: Toolbar.OnMenuItemClickListener? get() = mOnMenuItemClickListener
val Toolbar.l0: MenuBuilder.Callback? get() = mMenuBuilderCallback
val ActionMenuView.P: MenuBuilder.Callback? get() = mMenuBuilderCallback
val ActionMenuView.U: ActionMenuView.OnMenuItemClickListener? get() = mOnMenuItemClickListener
