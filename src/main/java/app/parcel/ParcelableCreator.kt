/*
 * Rebuilds one of thirty Parcelable kinds from a Parcel, choosing the kind by the integer type
 * fixed at construction, and makes empty arrays of the matching element class. Most types pass the
 * Parcel to the class's own CREATOR. TextInformationFrame and ActivityResult are read value by
 * value. The rest are read as tagged fields in a loop and then built by hidden, which looks up a
 * declared constructor by parameter classes, makes it accessible and invokes it. createFromParcel
 * and newArray use the same type numbering, and any value outside 0 to 28 falls to Scope in both.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media3.common.DrmInitData
import androidx.media3.common.Metadata
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry

import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.server.FavaDiagnosticsEntity
import com.google.android.gms.common.server.converter.StringToIntConverter
import com.google.android.gms.common.server.converter.zaa
import com.google.android.gms.common.server.converter.zac
import com.google.android.gms.common.server.response.FastJsonResponse
import com.google.android.gms.common.server.response.SafeParcelResponse
import com.google.android.gms.common.server.response.zal
import com.google.android.gms.common.server.response.zam
import com.google.android.gms.common.server.response.zan
import com.google.android.gms.internal.mlkit_vision_common.x6_2
import com.google.common.collect.ImmutableList

import java.util.ArrayList

/**
 * type 값에 따라 해당하는 Parcelable 객체를 Parcel에서 복원하거나 그 타입의 배열을 만든다.
 **/
@Suppress("UNCHECKED_CAST", "deprecation")
class ParcelableCreator(val type: Int) : Parcelable.Creator<Any> {
    /**
     * Int::class.java is the primitive int class, so the lookup in hidden matches constructor
     * parameters declared as int. The boxed Integer class would not match, and
     * getDeclaredConstructor would throw NoSuchMethodException.
     */
    private val I = Int::class.java
    private val S = String::class.java

    // The safe-parcel classes' field constructors are package-private: reached by reflection.
    private fun <T> hidden(cls: Class<T>, vararg args: Pair<Class<*>, Any?>): T =
        cls.getDeclaredConstructor(*args.map { it.first }.toTypedArray()).also { it.isAccessible = true }
            .newInstance(*args.map { it.second }.toTypedArray())


/**
 * The Parcel must be positioned at the start of the object's data, and each branch reads exactly
 * the layout written for that type. For example, type 11 hands the Parcel to CommentFrame.CREATOR,
 * while type 42 or -1 reaches the last branch and returns a Scope.
 */
override fun createFromParcel(source: Parcel): Any = when (type) {
        0 -> IcyHeaders.CREATOR.createFromParcel(source)
        1 -> IcyInfo.CREATOR.createFromParcel(source)
        // The tagged-field branches share one pattern. The value from x6_2.v is the loop's end
        // bound on dataPosition, each step reads an int header, and field numbers not listed go to
        // x6_2.u. Locals keep their defaults (0 or null) when a field never appears.
        2 -> {
            var state = 0
            var stateCode: String? = null
            var createTime = 0
            val size = x6_2.v(source)
            while (source.dataPosition() < size) {
                val header = source.readInt()
                // Masking keeps the low 16 bits as the field number. For example, a header of
                // 0x00080002 selects field 2, stateCode.
                when (header and 0xffff) {
                    1 -> state = x6_2.q(source, header)
                    2 -> stateCode = x6_2.g(source, header)
                    3 -> createTime = x6_2.q(source, header)
                    else -> x6_2.u(source, header)
                }
            }
            x6_2.l(source, size)
            // Arguments must follow the constructor's parameter order (int, String, int), not tag
            // order. Each pair supplies the parameter class for the lookup and the value that
            // newInstance receives.
            hidden(FavaDiagnosticsEntity::class.java, I to state, S to stateCode, I to createTime)
        }
        3 -> DrmInitData.CREATOR.createFromParcel(source)
        4 -> Metadata.CREATOR.createFromParcel(source)
        5 -> StreamKey.CREATOR.createFromParcel(source)
        6 -> HlsTrackMetadataEntry.CREATOR.createFromParcel(source)
        7 -> ApicFrame.CREATOR.createFromParcel(source)
        8 -> BinaryFrame.CREATOR.createFromParcel(source)
        9 -> ChapterFrame.CREATOR.createFromParcel(source)
        10 -> ChapterTocFrame.CREATOR.createFromParcel(source)
        11 -> CommentFrame.CREATOR.createFromParcel(source)
        12 -> GeobFrame.CREATOR.createFromParcel(source)
        13 -> InternalFrame.CREATOR.createFromParcel(source)
        14 -> MlltFrame.CREATOR.createFromParcel(source)
        15 -> PrivFrame.CREATOR.createFromParcel(source)
        // Values are read in writer order: a non-null id, a nullable description, then a non-null
        // string array copied into an ImmutableList. A null id or array makes !! throw
        // NullPointerException.
        16 -> TextInformationFrame(source.readString()!!, source.readString(), ImmutableList.copyOf(source.createStringArray()!!))
        17 -> UrlLinkFrame.CREATOR.createFromParcel(source)
        18 -> {
            var version = 0
            var fieldsMapCopy: StringToIntConverter? = null
            val size = x6_2.v(source)
            while (source.dataPosition() < size) {
                val header = source.readInt()
                when (header and 0xffff) {
                    1 -> version = x6_2.q(source, header)
                    2 -> fieldsMapCopy = x6_2.f(source, header, StringToIntConverter.CREATOR) as StringToIntConverter?
                    else -> x6_2.u(source, header)
                }
            }
            x6_2.l(source, size)
            // Types 18 to 20 nest: zaa takes a StringToIntConverter, which type 19 builds from an
            // ArrayList of zac, which type 20 builds. A missing field 2 passes a null converter to
            // the constructor.
            hidden(zaa::class.java, I to version, StringToIntConverter::class.java to fieldsMapCopy)
        }
        19 -> {
            var version = 0
            var schemaMap: ArrayList<zac>? = null
            val size = x6_2.v(source)
            while (source.dataPosition() < size) {
                val header = source.readInt()
                when (header and 0xffff) {
                    1 -> version = x6_2.q(source, header)
                    2 -> schemaMap = x6_2.k(source, header, zac.CREATOR)
                    else -> x6_2.u(source, header)
                }
            }
            x6_2.l(source, size)
            // The raw ArrayList class is given as the parameter type, so it must match a
            // constructor declared with ArrayList, not List.
            hidden(StringToIntConverter::class.java, I to version, ArrayList::class.java to schemaMap)
        }
        20 -> {
            var version = 0
            var stringVal: String? = null
            var intVal = 0
            val size = x6_2.v(source)
            while (source.dataPosition() < size) {
                val header = source.readInt()
                when (header and 0xffff) {
                    1 -> version = x6_2.q(source, header)
                    2 -> stringVal = x6_2.g(source, header)
                    3 -> intVal = x6_2.q(source, header)
                    else -> x6_2.u(source, header)
                }
            }
            x6_2.l(source, size)
            // The order is version, string, then int, the same as the tag order here.
            hidden(zac::class.java, I to version, S to stringVal, I to intVal)
        }
        // Reads the result code, then an int flag. Intent data follows only when the flag is
        // non-zero, so a flag of 0 gives ActivityResult(code, null) and consumes nothing more.
        21 -> ActivityResult(source.readInt(), if (source.readInt() != 0) Intent.CREATOR.createFromParcel(source) else null)
        22 -> IntentSenderRequest.CREATOR.createFromParcel(source)
        23 -> MotionPhotoMetadata.CREATOR.createFromParcel(source)
        24 -> SmtaMetadataEntry.CREATOR.createFromParcel(source)
        25 -> {
            var version = 0
            var className: String? = null
            var separatedConverter: FastJsonResponse.Field<*, *>? = null
            val size = x6_2.v(source)
            while (source.dataPosition() < size) {
                val header = source.readInt()
                when (header and 0xffff) {
                    1 -> version = x6_2.q(source, header)
                    2 -> className = x6_2.g(source, header)
                    3 -> separatedConverter = x6_2.f(source, header, FastJsonResponse.Field.CREATOR) as FastJsonResponse.Field<*, *>?
                    else -> x6_2.u(source, header)
                }
            }
            x6_2.l(source, size)
            // zam takes one FastJsonResponse.Field. Type 27 builds zal from a list of zam, type 26
            // builds zan from a list of zal, and type 28 hands a zan to SafeParcelResponse.
            hidden(zam::class.java, I to version, S to className, FastJsonResponse.Field::class.java to separatedConverter)
        }
        26 -> {
            var version = 0
            var className: String? = null
            var concreteTypeValues: ArrayList<zal>? = null
            val size = x6_2.v(source)
            while (source.dataPosition() < size) {
                val header = source.readInt()
                when (header and 0xffff) {
                    1 -> version = x6_2.q(source, header)
                    // Here tag 2 holds the list and tag 3 the class name, the reverse of types 25
                    // and 27.
                    2 -> concreteTypeValues = x6_2.k(source, header, zal.CREATOR)
                    3 -> className = x6_2.g(source, header)
                    else -> x6_2.u(source, header)
                }
            }
            x6_2.l(source, size)
            // The constructor order is int, ArrayList, String, which does not follow the tag
            // order. Reordering these pairs to match the tags would make the reflective lookup
            // fail.
            hidden(zan::class.java, I to version, ArrayList::class.java to concreteTypeValues, S to className)
        }
        27 -> {
            var version = 0
            var className: String? = null
            var converterList: ArrayList<zam>? = null
            val size = x6_2.v(source)
            while (source.dataPosition() < size) {
                val header = source.readInt()
                when (header and 0xffff) {
                    1 -> version = x6_2.q(source, header)
                    2 -> className = x6_2.g(source, header)
                    3 -> converterList = x6_2.k(source, header, zam.CREATOR)
                    else -> x6_2.u(source, header)
                }
            }
            x6_2.l(source, size)
            hidden(zal::class.java, I to version, S to className, ArrayList::class.java to converterList)
        }
        28 -> {
            var version = 0
            var parcel: Parcel? = null
            var converterKnowledge: zan? = null
            val size = x6_2.v(source)
            while (source.dataPosition() < size) {
                val header = source.readInt()
                when (header and 0xffff) {
                    1 -> version = x6_2.q(source, header)
                    2 -> {
                        // 필드 길이만큼 원본 Parcel의 바이트를 새 Parcel로 복사한다.
                        val length = x6_2.t(source, header)
                        // The copy starts at the read position reached once x6_2.t has returned
                        // the field length.
                        val pos = source.dataPosition()
                        // A length of 0 yields null rather than an empty Parcel, so
                        // SafeParcelResponse receives a null Parcel in that case.
                        parcel = if (length == 0) {
                            null
                        } else {
                            Parcel.obtain().also { copy ->
                                copy.appendFrom(source, pos, length)
                                // Moving the source past the copied bytes keeps the loop aligned
                                // on the next header. For example, pos 40 and length 12 copy bytes
                                // 40 to 51, and reading resumes at 52.
                                source.setDataPosition(pos + length)
                            }
                        }
                    }
                    3 -> converterKnowledge = x6_2.f(source, header, zan.CREATOR) as zan?
                    else -> x6_2.u(source, header)
                }
            }
            x6_2.l(source, size)
            // Null values for parcel or converterKnowledge are still passed as arguments. The
            // constructor is found by the declared classes alone, so a null does not affect the
            // lookup.
            hidden(SafeParcelResponse::class.java, I to version, Parcel::class.java to parcel, zan::class.java to converterKnowledge)
        }
        else -> {
            // Every type not matched above, including negative values, is read as a Scope: field 1
            // an int version, field 2 a name string.
            var version = 0
            var name: String? = null
            val size = x6_2.v(source)
            while (source.dataPosition() < size) {
                val header = source.readInt()
                when (header and 0xffff) {
                    1 -> version = x6_2.q(source, header)
                    2 -> name = x6_2.g(source, header)
                    else -> x6_2.u(source, header)
                }
            }
            x6_2.l(source, size)
            hidden(Scope::class.java, I to version, S to name)
        }
    }

    // type에 맞는 타입의 빈 배열을 만든다.
override fun newArray(size: Int): Array<out Any?> = when (type) {
        // Each index gives an all-null array of the class that createFromParcel returns for the
        // same type. For example, type 19 gives Array<StringToIntConverter?> of the requested
        // size. A negative size throws NegativeArraySizeException.
        0 -> arrayOfNulls<IcyHeaders>(size)
        1 -> arrayOfNulls<IcyInfo>(size)
        2 -> arrayOfNulls<FavaDiagnosticsEntity>(size)
        3 -> arrayOfNulls<DrmInitData>(size)
        4 -> arrayOfNulls<Metadata>(size)
        5 -> arrayOfNulls<StreamKey>(size)
        6 -> arrayOfNulls<HlsTrackMetadataEntry>(size)
        7 -> arrayOfNulls<ApicFrame>(size)
        8 -> arrayOfNulls<BinaryFrame>(size)
        9 -> arrayOfNulls<ChapterFrame>(size)
        10 -> arrayOfNulls<ChapterTocFrame>(size)
        11 -> arrayOfNulls<CommentFrame>(size)
        12 -> arrayOfNulls<GeobFrame>(size)
        13 -> arrayOfNulls<InternalFrame>(size)
        14 -> arrayOfNulls<MlltFrame>(size)
        15 -> arrayOfNulls<PrivFrame>(size)
        16 -> arrayOfNulls<TextInformationFrame>(size)
        17 -> arrayOfNulls<UrlLinkFrame>(size)
        18 -> arrayOfNulls<zaa>(size)
        19 -> arrayOfNulls<StringToIntConverter>(size)
        20 -> arrayOfNulls<zac>(size)
        21 -> arrayOfNulls<ActivityResult>(size)
        22 -> arrayOfNulls<IntentSenderRequest>(size)
        23 -> arrayOfNulls<MotionPhotoMetadata>(size)
        24 -> arrayOfNulls<SmtaMetadataEntry>(size)
        25 -> arrayOfNulls<zam>(size)
        26 -> arrayOfNulls<zan>(size)
        27 -> arrayOfNulls<zal>(size)
        28 -> arrayOfNulls<SafeParcelResponse>(size)
        else -> arrayOfNulls<Scope>(size)
    }
}
