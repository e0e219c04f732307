package ga

class BundleMapper(val kind: Int)
