package media

class MediaConfig
