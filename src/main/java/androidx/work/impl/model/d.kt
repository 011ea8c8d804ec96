@file:JvmName("d")

package androidx.work.impl.model

import androidx.work.e
import unnamed.eu0
import unnamed.f43
import unnamed.g43
import unnamed.m43
import unnamed.xa1
import java.util.UUID

fun b(
    dao: c,
    uuid: UUID
): f43<e?> {
    // The query takes string ids, so the UUID is formatted before eu0.e wraps it.
    val idString = uuid.toString()
    val flow = dao.getWorkStatusPojoFlowDataForIds(eu0.e(idString))
    // Emits the work info of the first element of each emitted list, or null for an empty list.
    return m43.l(object : f43<e?> {
        override suspend fun collect(collector: g43<e?>) {
            flow.collect { workInfoList: List<b.c> ->
                val workInfo = workInfoList.firstOrNull()?.e()
                collector.emit(workInfo)
            }
        }
    })
}

fun c(
    dao: c,
    scope: xa1,
    name: String
): f43<List<e>> {
    val flowForName = dao.getWorkStatusPojoFlowForName(name)
    return a(flowForName, scope)
}

fun d(
    dao: c,
    scope: xa1,
    tag: String
): f43<List<e>> {
    val flowForTag = dao.getWorkStatusPojoFlowForTag(tag)
    return a(flowForTag, scope)
}

private fun a(flow: f43<List<b.c>>, scope: xa1): f43<List<e>> {
    // Maps each emitted list of pojos to a list of [e].
    val ids = m43.l(object : f43<List<e>> {
        override suspend fun collect(collector: g43<List<e>>) {
            // Each emitted list is mapped in full and emitted as one list; an empty query result
            // is emitted as an empty list.
            flow.collect { list: List<b.c> ->
                val outList = list.map { workInfoPojo: b.c ->
                    workInfoPojo.e()
                }
                collector.emit(outList)
            }
        }
    })
    // Both name and tag lookups pass through here, so the pojo-to-e mapping and the scope handed
    // to m43.y stay the same for each.
    return m43.y(ids, scope)
}
