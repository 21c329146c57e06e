/*
 * Reads one ObjectPart from an XML deserializer: four checksum strings, a part number and a size.
 * Six descriptors are registered on the object descriptor, and the loop compares each found index
 * against them to assign the matching builder property. Unrecognised elements are skipped, and
 * reading stops when findNextFieldIndex returns null. Any element missing from the input leaves
 * its property unset.
 */
package aws.sdk.kotlin.services.s3.transform

import aws.sdk.kotlin.services.s3.model.ObjectPart
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeObjectPartDocument(deserializer: Deserializer): ObjectPart {
    val builder = ObjectPart.Builder()
    val checksumCrc32Descriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ChecksumCRC32"))
    val checksumCrc32CDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ChecksumCRC32C"))
    val checksumSha1Descriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ChecksumSHA1"))
    val checksumSha256Descriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ChecksumSHA256"))
    // PartNumber is read as an Int, while Size is read as a Long, matching each descriptor's
    // SerialKind. A part size above the Int range therefore still fits.
    val partNumberDescriptor = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("PartNumber"))
    val sizeDescriptor = SdkFieldDescriptor(SerialKind.Long, XmlSerialName("Size"))
    val OBJECT_PART_OBJ_DESCRIPTOR = SdkObjectDescriptor.Builder().apply {
        trait(XmlSerialName("ObjectPart"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(checksumCrc32Descriptor)
        field(checksumCrc32CDescriptor)
        field(checksumSha1Descriptor)
        field(checksumSha256Descriptor)
        field(partNumberDescriptor)
        field(sizeDescriptor)
    }.build()
    val iterator = deserializer.deserializeStruct(OBJECT_PART_OBJ_DESCRIPTOR)
    loop@ while (true) {
        when (iterator.findNextFieldIndex()) {
            // Each checksum is stored as the raw element text, with no decoding or validation
            // here.
            checksumCrc32Descriptor.index -> builder.checksumCrc32 = iterator.deserializeString()
            checksumCrc32CDescriptor.index -> builder.checksumCrc32C = iterator.deserializeString()
            checksumSha1Descriptor.index -> builder.checksumSha1 = iterator.deserializeString()
            checksumSha256Descriptor.index -> builder.checksumSha256 = iterator.deserializeString()
            partNumberDescriptor.index -> builder.partNumber = iterator.deserializeInt()
            sizeDescriptor.index -> builder.size = iterator.deserializeLong()
            null -> break@loop
            else -> iterator.skipValue()
        }
    }
    return builder.build()
}
