package dev.alsara.map_launcher

/** The map apps the launcher knows. */
enum class MapType { google, googleGo, amap, baidu, waze, yandexNavi, yandexMaps, citymapper, mapswithme, osmand, doubleGis, tencent, here, petal }
