/*
 * Holds a map type together with an optional label, package name and URL.
 */
package dev.alsara.map_launcher

class MapDescriptor(val mapType: MapType, val label: String?, val packageName: String?, val url: String?)
