/*
 * Turns an ObjectLockConfiguration into XML bytes with an ObjectLockConfiguration root element. It
 * first builds the field descriptors, then registers them on an object descriptor that carries the
 * root name and namespace. Each non-null field is then written between beginStruct and endStruct.
 * The nested rule is handed to serializeObjectLockRuleDocument so it is written inside the same
 * serializer.
 */
package aws.sdk.kotlin.services.s3.transform

import aws.sdk.kotlin.services.s3.model.ObjectLockConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.serde.xml.XmlSerializer

fun serializeObjectLockConfigurationPayloadWithXmlNameObjectLockConfiguration(input: ObjectLockConfiguration): ByteArray {
    val serializer = XmlSerializer()
    val objectLockEnabledDescriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("ObjectLockEnabled"))
    val ruleDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Rule"))
    val OBJECT_LOCK_CONFIGURATION_OBJ_DESCRIPTOR = SdkObjectDescriptor.Builder().apply {
        trait(XmlSerialName("ObjectLockConfiguration"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(objectLockEnabledDescriptor)
        field(ruleDescriptor)
    }.build()
    val objBuilder = serializer.beginStruct(OBJECT_LOCK_CONFIGURATION_OBJ_DESCRIPTOR)
    // A null field writes nothing. The enum is written as its value string, not its Kotlin name.
    input.objectLockEnabled?.let { objBuilder.field(objectLockEnabledDescriptor, it.value) }
    input.rule?.let { objBuilder.field(ruleDescriptor, it, ::serializeObjectLockRuleDocument) }
    objBuilder.endStruct()
    // The bytes are read only after endStruct has closed the root struct, so the output holds the
    // complete document.
    return serializer.toByteArray()
}
