package pl.norririo.library.units.digitalInformation.serializer
