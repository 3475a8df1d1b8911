/*
 * Declares Transporter as a DiskLruCache keyed by TransporterKey whose values are
 * TransporterRequest objects. A request pairs a socket address with a FileRequest, and equals and
 * hashCode compare both fields.
 */
package unnamed

import java.net.InetSocketAddress

interface Transporter : DiskLruCache<TransporterKey, Transporter.TransporterRequest> {

    class TransporterRequest {

        /**
         * InetSocketAddress(0) is the wildcard address with port 0, used until a real address is
         * assigned.
         */
        var address: InetSocketAddress = InetSocketAddress(0)
        var fileRequest: FileRequest = FileRequest()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as TransporterRequest

            if (address != other.address) return false
            if (fileRequest != other.fileRequest) return false

            return true
        }

        override fun hashCode(): Int {
            var result = address.hashCode()
            // Combines both fields in the same order as equals, keeping hashing consistent with
            // equality.
            result = 31 * result + fileRequest.hashCode()
            return result
        }

        override fun toString(): String {
            return "TransporterRequest(inetSocketAddress=$address, fileRequest=$fileRequest)"
        }
    }

}
