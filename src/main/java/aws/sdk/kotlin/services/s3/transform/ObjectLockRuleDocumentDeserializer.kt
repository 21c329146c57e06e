/*
 * Reads an ObjectLockRule, whose only known field is the nested DefaultRetention struct. The loop
 * dispatches on field index and hands that element to deserializeDefaultRetentionDocument. It
 * skips any other element and stops when the iterator reports null.
 */
package aws.sdk.kotlin.services.s3.transform

import aws.sdk.kotlin.services.s3.model.ObjectLockRule
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeObjectLockRuleDocument(deserializer: Deserializer): ObjectLockRule {
    val builder = ObjectLockRule.Builder()
    val defaultRetentionDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DefaultRetention"))
    val OBJECT_LOCK_RULE_OBJ_DESCRIPTOR = SdkObjectDescriptor.Builder().apply {
        trait(XmlSerialName("ObjectLockRule"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(defaultRetentionDescriptor)
    }.build()
    val iterator = deserializer.deserializeStruct(OBJECT_LOCK_RULE_OBJ_DESCRIPTOR)
    loop@ while (true) {
        when (iterator.findNextFieldIndex()) {
            // The outer deserializer, not this iterator, is passed on. The nested reader therefore
            // consumes the DefaultRetention element itself before this loop asks for the next
            // field index.
            defaultRetentionDescriptor.index -> builder.defaultRetention = deserializeDefaultRetentionDocument(deserializer)
            null -> break@loop
            else -> iterator.skipValue()
        }
    }
    return builder.build()
}
