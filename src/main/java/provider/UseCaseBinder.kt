package provider

import camera.UseCaseList

/** Takes the given use cases off the bound cameras. */
fun interface UseCaseBinder {
    fun bind(useCases: UseCaseList, cameras: HashSet<*>)
}
